/*
 * Declares the client's HTTP calls, grouped by feature: accounts, chats, notifications, group
 * files, user properties, crises, group content (notes, discussions, tasks, events, comments),
 * requests, sign-up and the scan bot. The "v2/" calls name the account and group as plain path
 * segments. The bare calls take only a group id and address it as "@id". Paging differs by family:
 * v2 file and crisis lists send "page", bare group lists send "currentPage", and chat history,
 * notifications and activity send an opaque offset string. Retrofit omits a @Query or @Header
 * whose value is null, so String and boxed parameters work as optional filters.
 */
package com.dalvivel.android.data.api;

import com.dalvivel.android.data.api.dto.AccountDTO;
import com.dalvivel.android.data.api.dto.ActivityEntryDTO;
import com.dalvivel.android.data.api.dto.CategorisedTasksDTO;
import com.dalvivel.android.data.api.dto.ChatConversationCreateDto;
import com.dalvivel.android.data.api.dto.ChatConversationDto;
import com.dalvivel.android.data.api.dto.ChatMessageDTO;
import com.dalvivel.android.data.api.dto.CommentDTO;
import com.dalvivel.android.data.api.dto.CrisisDto;
import com.dalvivel.android.data.api.dto.DiscussionDTO;
import com.dalvivel.android.data.api.dto.DiscussionReplyDTO;
import com.dalvivel.android.data.api.dto.EventDTO;
import com.dalvivel.android.data.api.dto.FileDTO;
import com.dalvivel.android.data.api.dto.FileShareDTO;
import com.dalvivel.android.data.api.dto.FileShareTokenDTO;
import com.dalvivel.android.data.api.dto.FileUploadFinishDto;
import com.dalvivel.android.data.api.dto.GroupDTO;
import com.dalvivel.android.data.api.dto.GroupDashboardDTO;
import com.dalvivel.android.data.api.dto.NoteDTO;
import com.dalvivel.android.data.api.dto.NotificationsPageDTO;
import com.dalvivel.android.data.api.dto.Page;
import com.dalvivel.android.data.api.dto.PropertyDto;
import com.dalvivel.android.data.api.dto.RequestDTO;
import com.dalvivel.android.data.api.dto.SignUpDto;
import com.dalvivel.android.data.api.dto.TaskCategoryDTO;
import com.dalvivel.android.data.api.dto.TaskDTO;
import com.dalvivel.android.data.api.dto.UserDTO;
import com.dalvivel.android.model.Chat;
import com.dalvivel.android.model.Discussion;

import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit interface for the Dalvivel HTTP API; each method maps to one request and is run through
 * the returned RxJava type or Call. Paths starting with "v2/" and bare paths such as "groups" both
 * resolve against the same Retrofit base URL. In the bare "groups/@{id}" paths, "@" precedes a
 * numeric id, while the same segment without "@" takes a name; overloads rely on this to tell the
 * two lookups apart.
 */
public interface DalvivelApiService {
    /*
        Accounts
     */
    @GET("v2/accounts/{accountId}/custom")
    Single<Map<String, String>> getAccountCustom(@Path("accountId") int accountId);

    /*
        Chats
     */
    @POST("v2/messages")
    Single<ChatConversationDto> createChat(@Body ChatConversationCreateDto chatDto);

    /**
     * Same "v2/messages" root as createChat, with the conversation id as a String segment, so a
     * chat created there can be refetched by the id in its returned DTO.
     */
    @GET("v2/messages/{chatId}")
    Single<ChatConversationDto> getChat(@Path("chatId") String chatId);

    /**
     * Pages backwards or forwards by an offset string rather than a page number; passing null
     * omits "offset" entirely, which gives whatever first page the server chooses.
     */
    @GET("v2/messages/{chatId}/history")
    Observable<Page<ChatMessageDTO>> getGroupChatHistory(@Path("chatId") String chatId, @Query("offset") String offset);

    /**
     * The "excludeEmpty=true" filter is baked into the path, so callers cannot ask for
     * conversations without messages through this method.
     */
    @GET("v2/messages?excludeEmpty=true")
    Single<List<ChatConversationDto>> getChats();

    /*
        Notifications
     */

    @GET("v2/notifications")
    Single<NotificationsPageDTO> getNotifications(@Query("offset") String offset);

    /**
     * Same path as getNotifications, but the fixed "count=true" query makes it a separate request;
     * it comes back as the same page DTO type, wrapped in an Observable rather than a Single.
     */
    @GET("v2/notifications?count=true")
    Observable<NotificationsPageDTO> getNotificationsUnreadCount();

    @PUT("v2/notifications")
    Completable markAllNotificationsAsRead();

    /**
     * Per-item counterpart of markAllNotificationsAsRead, with the notification id as an int path
     * segment.
     */
    @PUT("v2/notifications/{notificationId}")
    Completable markNotificationAsRead(@Path("notificationId") int notificationId);

    /*
        Group FILES
     */
    @GET("v2/accounts/{accountId}/groups/{groupId}/files?pageSize=50")
    Observable<Page<FileDTO>> getGroupFiles(
            @Path("accountId") int accountId,
            @Path("groupId") int groupId,
            @Query("order.name") String orderByName,
            @Query("order.lastModified") String orderByModified,
            @Query("order.size") String orderBySize,
            @Query("condition.name") String conditionName,
            @Query("page") Integer page
    );

    /**
     * Takes a long file id, while the delete, download and share calls beside it take int ids for
     * the same segment.
     */
    @GET("v2/accounts/{accountId}/groups/{groupId}/files/{fileId}")
    Single<FileDTO> getGroupFile(
            @Path("accountId") int accountId,
            @Path("groupId") int groupId,
            @Path("fileId") long fileId
    );

    /**
     * Lists the children of a folder with pageSize fixed at 50 in the path. Each order and
     * condition argument may be null to leave that parameter out. Example:
     * getGroupDirectoryFiles(1, 2, 3, "asc", null, null, null, 0) requests
     * ".../files/3/children?pageSize=50&order.name=asc&page=0".
     */
    @GET("v2/accounts/{accountId}/groups/{groupId}/files/{fileId}/children?pageSize=50")
    Observable<Page<FileDTO>> getGroupDirectoryFiles(
            @Path("accountId") int accountId,
            @Path("groupId") int groupId,
            @Path("fileId") int fileId,
            @Query("order.name") String orderByName,
            @Query("order.lastModified") String orderByModified,
            @Query("order.size") String orderBySize,
            @Query("condition.name") String conditionName,
            @Query("page") Integer page
    );

    /**
     * Overload with no ordering, filter or page index; the caller sets pageSize. The primitive int
     * means pageSize is always sent.
     */
    @GET("v2/accounts/{accountId}/groups/{groupId}/files/{fileId}/children")
    Observable<Page<FileDTO>> getGroupDirectoryFiles(@Path("accountId") int accountId, @Path("groupId") int groupId, @Path("fileId") int fileId, @Query("pageSize") int pageSize);

    @GET("v2/accounts/{accountId}/groups/{groupId}/files/{fileId}/download")
    Single<ResponseBody> downloadGroupFile(@Path("accountId") int accountId, @Path("groupId") int groupId, @Path("fileId") int fileId);

    /**
     * Overload that puts the new entry under an existing file id in the path. The one below posts
     * to the group's files root.
     */
    @POST("v2/accounts/{accountId}/groups/{groupId}/files/{fileId}")
    Single<FileDTO> createGroupFile(@Path("accountId") int accountId, @Path("groupId") int groupId, @Path("fileId") int fileId, @Body FileDTO fileDTO);

    /**
     * Same DTO body as the overload above, but with no parent id in the path.
     */
    @POST("v2/accounts/{accountId}/groups/{groupId}/files")
    Single<FileDTO> createGroupFile(@Path("accountId") int accountId, @Path("groupId") int groupId, @Body FileDTO fileDTO);

    @DELETE("v2/accounts/{accountId}/groups/{groupId}/files/{fileId}")
    Completable deleteGroupFile(@Path("accountId") int accountId, @Path("groupId") int groupId, @Path("fileId") int fileId);

    /**
     * Carries the same four X-File-Name/Type/Size/Id headers as uploadFileChunk, plus a success
     * flag and a forwardContext query that is dropped when null. Unlike the chunk call, it returns
     * the resulting FileDTO.
     */
    @POST("v2/accounts/{accountId}/groups/{groupId}/files/upload/complete")
    Single<FileDTO> finishFileUpload(@Path("accountId") int accountId, @Path("groupId") int groupId, @Header("X-File-Name") String filename,
                                                     @Header("X-File-Type") String filetype, @Header("X-File-Size") long filesize,
                                                     @Header("X-File-Id") long fileId, @Query("success") boolean success,
                                                     @Query("forwardContext") String forwardContext, @Body FileUploadFinishDto data);

    /**
     * Sends one chunk. The bytes go in the RequestBody, and the chunk number and its start and end
     * offsets go only in headers. The long header values are written with their decimal string
     * form.
     */
    @POST("v2/accounts/{accountId}/groups/{groupId}/files/upload/data")
    Completable uploadFileChunk(@Path("accountId") int accountId, @Path("groupId") int groupId, @Header("X-File-Name") String filename,
                                                @Header("X-File-Type") String filetype, @Header("X-File-Size") long filesize,
                                                @Header("X-File-Id") long fileId, @Header("X-File-Chunk") long chunkNumber,
                                                @Header("X-File-Start") long chunkStart, @Header("X-File-End") long chunkEnd, @Body RequestBody data);

    /**
     * Posts share settings for one file and gets back a token DTO rather than a FileDTO.
     */
    @POST("v2/accounts/{accountId}/groups/{groupId}/files/{fileId}/shares")
    Single<FileShareTokenDTO> createGroupFileShareToken(@Path("accountId") int accountId, @Path("groupId") int groupId, @Path("fileId") int fileId,
                                                        @Body FileShareDTO data);

    /*
        Properties
     */
    @POST("v2/users/properties")
    Completable setProperty(@Body PropertyDto property);

    /**
     * Reads the collection that setProperty writes to: same path, GET instead of POST.
     */
    @GET("v2/users/properties")
    Observable<List<PropertyDto>> getProperties();

    /*
        Crises
     */
    @GET("v2/accounts/{accountId}/groups/{groupId}/crisis")
    Observable<Page<CrisisDto>> getCrises(@Path("accountId") int accountId,
                                          @Path("groupId") int groupId,
                                          @Query("page") int page,
                                          @Query("query") String query,
                                          @Query("orderBy") String orderBy,
                                          @Query("status") String status,
                                          @Query("ascending") Boolean ascending);

    /**
     * The crisis id is a plain segment, as in other v2 paths, not the "@" form.
     */
    @GET("v2/accounts/{accountId}/groups/{groupId}/crisis/{id}")
    Single<CrisisDto> getCrisis(@Path("accountId") int accountId,
                                @Path("groupId") int groupId,
                                @Path("id") int id);

    /*
        Groups
     */
    @GET("groups")
    Observable<List<GroupDTO>> getGroups();

    /**
     * Single-group lookup by "@" id. getGroups above lists groups without any id.
     */
    @GET("groups/@{groupId}")
    Single<GroupDTO> getGroup(@Path("groupId") int groupId);

    /**
     * The category segment is a bare long with no "@". The group segment still uses "@".
     */
    @GET("groups/@{groupId}/tasks/categories/{categoryId}/tasks")
    Observable<List<TaskDTO>> getCategoryTasks(
            @Path("groupId") int groupId,
            @Path("categoryId") long categoryId);

    /**
     * Not scoped to a group; fetches the signed-in user at "me".
     */
    @GET("me")
    Single<UserDTO> getCurrentUser();

    /**
     * Decodes straight into the model Chat rather than a DTO, so that model's shape must match the
     * server's JSON.
     */
    @GET("groups/@{groupId}/conversation")
    Single<Chat> getGroupChat(@Path("groupId") int groupId);

    @GET("groups/@{groupId}/discussions/@{discussionId}")
    Single<DiscussionDTO> getGroupDiscussion(
            @Path("groupId") int groupId,
            @Path("discussionId") int discussionId);

    /**
     * Retrofit URL-encodes the name by default, so a "/" in it becomes "%2F" and stays within the
     * one segment.
     */
    @GET("groups/@{groupId}/discussions/{discussionName}")
    Single<DiscussionDTO> getGroupDiscussion(
            @Path("groupId") int groupId,
            @Path("discussionName") String discussionName);

    @GET("groups/@{groupId}/discussions/@{discussionId}/replies")
    Observable<List<DiscussionReplyDTO>> getGroupDiscussionReplies(
            @Path("groupId") int groupId,
            @Path("discussionId") int discussionId);

    /**
     * Sends the model Discussion as the body, not DiscussionDTO, and gets the created item back as
     * a DiscussionDTO.
     */
    @POST("groups/@{groupId}/discussions")
    Observable<DiscussionDTO> createGroupDiscussion(
            @Path("groupId") int groupId,
            @Body Discussion discussionData);

    /**
     * Newest-first ordering and a page size of 50 are fixed in the path. Only currentPage varies,
     * and as a primitive it is always sent.
     */
    @GET("groups/@{groupId}/discussions?orderBy=dateCreated&ascending=false&pageSize=50")
    Observable<Page<DiscussionDTO>> getGroupDiscussions(
            @Path("groupId") int groupId,
            @Query("currentPage") int currentPage);

    /**
     * Name lookup for a page. The int overload below uses the "@" id form.
     */
    @GET("groups/@{groupId}/pages/{noteName}")
    Single<NoteDTO> getGroupNote(
            @Path("groupId") int groupId,
            @Path("noteName") String noteName);

    @GET("groups/@{groupId}/pages/@{noteId}")
    Single<NoteDTO> getGroupNote(
            @Path("groupId") int groupId,
            @Path("noteId") int noteId);

    @DELETE("groups/@{groupId}/pages/@{noteId}")
    Completable deleteGroupNote(
            @Path("groupId") int groupId,
            @Path("noteId") int noteId);

    /**
     * Saves an existing note by POSTing to its "@" id path. Tasks and events are saved with PUT
     * instead.
     */
    @POST("groups/@{groupId}/pages/@{noteId}")
    Completable saveGroupNote(
            @Path("groupId") int groupId,
            @Path("noteId") int noteId,
            @Body NoteDTO saveNoteRequest);

    @POST("groups/@{groupId}/pages")
    Observable<NoteDTO> createGroupNote(
            @Path("groupId") int groupId,
            @Body NoteDTO saveNoteRequest);

    /**
     * "type=page" keeps dashboards out of this list. conditionName may be null to drop the name
     * filter.
     */
    @GET("groups/@{groupId}/pages?type=page&orderBy=lastModified&ascending=false&pageSize=50")
    Observable<Page<NoteDTO>> getGroupNotes(
            @Path("groupId") int groupId,
            @Query("currentPage") int currentPage,
            @Query("condition.name") String conditionName);

    /**
     * Same "pages" endpoint as getGroupNotes but filtered to "type=dashboard", with no fixed order
     * or page size.
     */
    @GET("groups/@{groupId}/pages?type=dashboard")
    Observable<Page<NoteDTO>> getGroupDashboards(
            @Path("groupId") int groupId,
            @Query("currentPage") int currentPage);


    /**
     * showCompleted is a primitive boolean, so the flag is always sent, false included.
     */
    @GET("groups/@{groupId}/tasks/categorised")
    Single<CategorisedTasksDTO> getGroupTasksCategorised(@Path("groupId") int groupId, @Query("showCompleted") boolean showCompleted);

    @PUT("groups/@{groupId}/tasks/@{taskId}")
    Observable<TaskDTO> saveGroupTask(
            @Path("groupId") int groupId,
            @Path("taskId") int taskId,
            @Body TaskDTO saveTaskRequest);

    /**
     * Returns a Retrofit Call, not an RxJava type. Nothing is sent until the caller runs execute()
     * or enqueue() on it.
     */
    @POST("groups/@{groupId}/tasks")
    Call<TaskDTO> postGroupTask(
            @Path("groupId") int groupId,
            @Body TaskDTO saveTaskRequest);
    @DELETE("groups/@{groupId}/tasks/@{taskId}")
    Completable deleteGroupTask(
            @Path("groupId") int groupId,
            @Path("taskId") int taskId);

    /**
     * Category ids are longs, matching the bare (non-"@") category segment used by update, delete
     * and getCategoryTasks.
     */
    @POST("groups/@{groupId}/tasks/categories")
    Single<TaskCategoryDTO> createGroupTaskCategory(
            @Path("groupId") int groupId,
            @Body TaskCategoryDTO createTaskCategoryRequest
    );

    @PUT("groups/@{groupId}/tasks/categories/{categoryId}")
    Single<TaskCategoryDTO> updateGroupTaskCategory(
            @Path("groupId") int groupId,
            @Path("categoryId") long categoryId,
            @Body TaskCategoryDTO updateTaskCategoryRequest
    );

    @DELETE("groups/@{groupId}/tasks/categories/{categoryId}")
    Completable deleteGroupTaskCategory(
            @Path("groupId") int groupId,
            @Path("categoryId") long categoryId
    );

    @GET("groups/@{groupId}/tasks/{taskName}")
    Single<TaskDTO> getGroupTask(
            @Path("groupId") int groupId,
            @Path("taskName") String taskName);

    @GET("groups/@{groupId}/tasks/@{taskId}")
    Single<TaskDTO> getGroupTask(
            @Path("groupId") int groupId,
            @Path("taskId") long taskId);

    /**
     * Paged task list with pageSize fixed at 25, half of the 50 used by the note and discussion
     * lists.
     */
    @GET("groups/@{groupId}/tasks?pageSize=25")
    Observable<Page<TaskDTO>> getGroupTasks(
            @Path("groupId") int groupId,
            @Query("currentPage") int currentPage,
            @Query("completed") boolean completed);

    @GET("groups/@{groupId}/events/{eventName}")
    Single<EventDTO> getGroupCalendarEvent(
            @Path("groupId") int groupId,
            @Path("eventName") String eventName);

    @GET("groups/@{groupId}/events/@{eventId}")
    Single<EventDTO> getGroupCalendarEvent(
            @Path("groupId") int groupId,
            @Path("eventId") long eventId);

    /**
     * start and end are passed through as raw strings; their format is whatever the caller builds.
     * Results are collected into a Set, so equal EventDTOs collapse into one element.
     */
    @GET("groups/@{groupId}/events/range")
    Observable<Set<EventDTO>> getGroupCalendarEvents(
            @Path("groupId") int groupId,
            @Query("start") String start,
            @Query("end") String end);

    /**
     * Full-object PUT to the event's "@" id; the updated event is emitted back.
     */
    @PUT("groups/@{groupId}/events/@{eventId}")
    Observable<EventDTO> saveGroupCalendarEvent(
            @Path("groupId") int groupId,
            @Path("eventId") int eventId,
            @Body EventDTO eventData);

    @POST("groups/@{groupId}/events")
    Observable<EventDTO> createGroupCalendarEvent(
            @Path("groupId") int groupId,
            @Body EventDTO eventData);

    @DELETE("groups/@{groupId}/events/@{eventId}")
    Completable deleteGroupCalendarEvent(
            @Path("groupId") int groupId,
            @Path("eventId") int eventId);

    /**
     * Date-range overload of getGroupTasks: no page index, but start and end strings. Java picks
     * it by the boolean in second position, so the two overloads cannot be confused at the call
     * site.
     */
    @GET("groups/@{groupId}/tasks")
    Observable<Page<TaskDTO>> getGroupTasks(
            @Path("groupId") int groupId,
            @Query("completed") boolean completed,
            @Query("start") String start,
            @Query("end") String end);

    /**
     * The request segment is a bare int with no "@", while the task segment keeps it.
     */
    @PUT("groups/@{groupId}/tasks/@{taskId}/requests/{requestId}")
    Completable saveGroupTaskRequest(
            @Path("groupId") int groupId,
            @Path("taskId") int taskId,
            @Path("requestId") int requestId,
            @Body RequestDTO data);

    /**
     * Lists requests by task id only. Events below also have a by-name overload.
     */
    @GET("groups/@{groupId}/tasks/@{taskId}/requests")
    Observable<List<RequestDTO>> getGroupTaskRequests(
            @Path("groupId") int groupId,
            @Path("taskId") int taskId);

    @POST("groups/@{groupId}/tasks/@{taskId}/requests")
    Completable createGroupTaskRequest(
            @Path("groupId") int groupId,
            @Path("taskId") int taskId,
            @Body RequestDTO data);

    @DELETE("groups/@{groupId}/tasks/@{taskId}/requests/{requestId}")
    Completable deleteGroupTaskRequest(
            @Path("groupId") int groupId,
            @Path("taskId") int taskId,
            @Path("requestId") int requestId);

    @PUT("groups/@{groupId}/events/@{eventId}/requests/{requestId}")
    Completable saveGroupEventRequest(
            @Path("groupId") int groupId,
            @Path("eventId") int eventId,
            @Path("requestId") int requestId,
            @Body RequestDTO data);

    /**
     * Name-based overload of the event request list. Java chooses it over the int overload by the
     * argument's static type.
     */
    @GET("groups/@{groupId}/events/{eventName}/requests")
    Observable<List<RequestDTO>> getGroupEventRequests(
            @Path("groupId") int groupId,
            @Path("eventName") String eventName);


    @GET("groups/@{groupId}/events/@{eventId}/requests")
    Observable<List<RequestDTO>> getGroupEventRequests(
            @Path("groupId") int groupId,
            @Path("eventId") int eventId);

    /**
     * Creating a request returns no body, so the new request's id is not available from this call.
     */
    @POST("groups/@{groupId}/events/@{eventId}/requests")
    Completable createGroupEventRequest(
            @Path("groupId") int groupId,
            @Path("eventId") int eventId,
            @Body RequestDTO data);

    @DELETE("groups/@{groupId}/events/@{eventId}/requests/{requestId}")
    Completable deleteGroupEventRequest(
            @Path("groupId") int groupId,
            @Path("eventId") int eventId,
            @Path("requestId") int requestId);

    /**
     * Bare-API lookup by name, unlike the v2 getGroupFile, which takes account, group and a long
     * id. Same method name, different URL family.
     */
    @GET("groups/@{groupId}/files/{fileName}")
    Single<FileDTO> getGroupFile(@Path("groupId") int groupId, @Path("fileName") String fileName);

    @GET("groups/@{groupId}/files/@{fileId}/comments")
    Observable<List<CommentDTO>> getGroupFileComments(@Path("groupId") int groupId, @Path("fileId") int fileId);

    /**
     * Posts a top-level comment on a file addressed by its "@" id.
     */
    @POST("groups/@{groupId}/files/@{fileId}/comments")
    Single<CommentDTO> addGroupFileComment(@Path("groupId") int groupId, @Path("fileId") int fileId, @Body CommentDTO data);

    /**
     * Adds a fourth path segment "comments/@{commentId}", posting under an existing comment's id.
     * The body and result types stay CommentDTO.
     */
    @POST("groups/@{groupId}/files/@{fileId}/comments/@{commentId}")
    Single<CommentDTO> addGroupFileComment(@Path("groupId") int groupId, @Path("fileId") int fileId, @Path("commentId") int commentId, @Body CommentDTO data);

    @Multipart
    @POST("v2/accounts/{accountId}/groups/{groupId}/files/{fileId}/data")
    Completable uploadGroupFile(@Path("accountId") int accountId,
                              @Path("groupId") int groupId,
                              @Path("fileId") int fileId,
                              @Part MultipartBody.Part uploadData);

    @GET("groups/@{groupId}/events/@{eventId}/comments")
    Observable<List<CommentDTO>> getGroupEventComments(@Path("groupId") int groupId, @Path("eventId") int eventId);

    /**
     * Event comment overloads come in four forms: id or name for the event, each with or without a
     * comment id. Java picks among them by the argument types.
     */
    @POST("groups/@{groupId}/events/@{eventId}/comments")
    Single<CommentDTO> addGroupEventComment(@Path("groupId") int groupId, @Path("eventId") int eventId, @Body CommentDTO data);

    @POST("groups/@{groupId}/events/@{eventId}/comments/@{commentId}")
    Single<CommentDTO> addGroupEventComment(@Path("groupId") int groupId, @Path("eventId") int eventId, @Path("commentId") int commentId, @Body CommentDTO data);

    @GET("groups/@{groupId}/events/{eventName}/comments")
    Observable<List<CommentDTO>> getGroupEventComments(@Path("groupId") int groupId, @Path("eventName") String eventName);

    /**
     * Name form: "events/party/comments". It is chosen when the event argument is a String.
     */
    @POST("groups/@{groupId}/events/{eventName}/comments")
    Single<CommentDTO> addGroupEventComment(@Path("groupId") int groupId, @Path("eventName") String eventName, @Body CommentDTO data);

    /**
     * Mixes both forms: the event by name, but the comment by "@" id.
     */
    @POST("groups/@{groupId}/events/{eventName}/comments/@{commentId}")
    Single<CommentDTO> addGroupEventComment(@Path("groupId") int groupId, @Path("eventName") String eventName, @Path("commentId") int commentId, @Body CommentDTO data);

    @GET("groups/@{groupId}/tasks/@{taskId}/comments")
    Observable<List<CommentDTO>> getGroupTaskComments(@Path("groupId") int groupId, @Path("taskId") int taskId);

    /**
     * Task comment overloads follow the same four-way id-or-name pattern as events.
     */
    @POST("groups/@{groupId}/tasks/@{taskId}/comments")
    Single<CommentDTO> addGroupTaskComment(@Path("groupId") int groupId, @Path("taskId") int taskId, @Body CommentDTO data);

    @POST("groups/@{groupId}/tasks/@{taskId}/comments/@{commentId}")
    Single<CommentDTO> addGroupTaskComment(@Path("groupId") int groupId, @Path("taskId") int taskId, @Path("commentId") int commentId, @Body CommentDTO data);

    @GET("groups/@{groupId}/tasks/{taskName}/comments")
    Observable<List<CommentDTO>> getGroupTaskComments(@Path("groupId") int groupId, @Path("taskName") String taskName);

    /**
     * Name-addressed task comment; Retrofit encodes the name as one path segment.
     */
    @POST("groups/@{groupId}/tasks/{taskName}/comments")
    Single<CommentDTO> addGroupTaskComment(@Path("groupId") int groupId, @Path("taskName") String taskName, @Body CommentDTO data);

    @POST("groups/@{groupId}/tasks/{taskName}/comments/@{commentId}")
    Single<CommentDTO> addGroupTaskComment(@Path("groupId") int groupId, @Path("taskName") String taskName, @Path("commentId") int commentId, @Body CommentDTO data);

    /**
     * Posts a reply to a discussion by "@" id; no reply object is returned.
     */
    @POST("groups/@{groupId}/discussions/@{discussionId}/replies")
    Completable postGroupDiscussionReply(
            @Path("groupId") int groupId,
            @Path("discussionId") int discussionId,
            @Body DiscussionReplyDTO replyData);

    /**
     * Dashboard summary over the v2 account-and-group path. The five calls below fetch its recent
     * lists one type each.
     */
    @GET("v2/accounts/{accountId}/groups/{groupId}/dashboard")
    Observable<GroupDashboardDTO> getGroupDashboard(
            @Path("accountId") int accountId,
            @Path("groupId") int groupId
    );

    /**
     * Takes no page argument, so only whatever the server returns as its default page arrives.
     */
    @GET("v2/accounts/{accountId}/groups/{groupId}/dashboard/recent_discussions")
    Observable<Page<DiscussionDTO>> getGroupRecentDiscussions(@Path("accountId") int accountId, @Path("groupId") int groupId);

    @GET("v2/accounts/{accountId}/groups/{groupId}/dashboard/recent_events")
    Observable<Page<EventDTO>> getGroupRecentEvents(@Path("accountId") int accountId, @Path("groupId") int groupId);

    @GET("v2/accounts/{accountId}/groups/{groupId}/dashboard/recent_files")
    Observable<Page<FileDTO>> getGroupRecentFiles(@Path("accountId") int accountId, @Path("groupId") int groupId);

    @GET("v2/accounts/{accountId}/groups/{groupId}/dashboard/recent_pages")
    Observable<Page<NoteDTO>> getGroupRecentNotes(@Path("accountId") int accountId, @Path("groupId") int groupId);

    @GET("v2/accounts/{accountId}/groups/{groupId}/dashboard/recent_tasks")
    Observable<Page<TaskDTO>> getGroupRecentTasks(@Path("accountId") int accountId, @Path("groupId") int groupId);

    /**
     * "allowSelf=true" is fixed in the path. The overload below sends the flag from its argument
     * instead.
     */
    @GET("users?allowSelf=true")
    Observable<List<UserDTO>> getGroupMembers(@Query("groupId") int groupId);

    /**
     * Because of the boolean parameter, Java routes getGroupMembers(3, false) here, which requests
     * "users?groupId=3&allowSelf=false".
     */
    @GET("users")
    Observable<List<UserDTO>> getGroupMembers(@Query("groupId") int groupId, @Query("allowSelf") boolean allowSelf);

    /**
     * Note comments by name; the "@" noteId overloads below address the same comment lists by id.
     */
    @GET("groups/@{groupId}/pages/{noteName}/comments")
    Observable<List<CommentDTO>> getGroupNoteComments(@Path("groupId") int groupId, @Path("noteName") String noteName);

    @POST("groups/@{groupId}/pages/{noteName}/comments")
    Single<CommentDTO> addGroupNoteComment(@Path("groupId") int groupId, @Path("noteName") String noteName, @Body CommentDTO data);

    @POST("groups/@{groupId}/pages/{noteName}/comments/@{commentId}")
    Single<CommentDTO> addGroupNoteComment(@Path("groupId") int groupId, @Path("noteName") String noteName, @Path("commentId") int commentId, @Body CommentDTO data);

    @GET("groups/@{groupId}/pages/@{noteId}/comments")
    Observable<List<CommentDTO>> getGroupNoteComments(@Path("groupId") int groupId, @Path("noteId") int noteId);

    @POST("groups/@{groupId}/pages/@{noteId}/comments")
    Single<CommentDTO> addGroupNoteComment(@Path("groupId") int groupId, @Path("noteId") int noteId, @Body CommentDTO data);

    /**
     * Id form of a note comment under an existing comment id, with both segments using "@".
     */
    @POST("groups/@{groupId}/pages/@{noteId}/comments/@{commentId}")
    Single<CommentDTO> addGroupNoteComment(@Path("groupId") int groupId, @Path("noteId") int noteId, @Path("commentId") int commentId, @Body CommentDTO data);

    /*
        User Accounts
     */

    @GET("requests")
    Single<List<RequestDTO>> getRequests();

    /**
     * The request id is a long here, while the task and event request calls take ints for their
     * request segment.
     */
    @PUT("requests/{request}")
    Completable updateRequest(@Path("request") long request, @Body RequestDTO requestDto);

    /**
     * Like postGroupTask, returns a Call that the caller must execute or enqueue explicitly.
     */
    @POST("signup")
    Call<AccountDTO> signUp(@Body SignUpDto signUpDto);

    /**
     * Activity feed paged by offset string; a null offset drops the parameter.
     */
    @GET("updates")
    Single<Page<ActivityEntryDTO>> getGroupActivity(@Query("groupId") int groupId, @Query("offset") String offset);

    /**
     * Sends the method's barCode argument under the query name "name".
     */
    @GET("scanbot/related")
    Single<List<String>> getScanBotRelated(@Query("name") String barCode);

    @POST("scanbot")
    Completable postToScanBot(@Body MultipartBody multipart);
}
