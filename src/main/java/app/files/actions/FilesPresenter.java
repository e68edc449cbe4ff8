/*
 * Drives the files screen: it loads pages of a group's or directory's files with optional caching,
 * deletes a directory after its contents, and uploads local files either in one multipart request
 * or in fixed-size chunks. Results come back on the main thread to small callback classes that
 * check isViewAttached before touching the view. uploadInFull and uploadInChunks block the calling
 * thread on network calls. pendingRequest holds the running upload from uploadFile, so a new
 * upload disposes the previous one.
 */
package app.files.actions;

import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import app.presenter.BasePresenter;
import app.upload.ProgressRequestBody;

import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.data.api.dto.FileDTO;
import com.dalvivel.android.data.api.dto.FileUploadFinishDto;
import com.dalvivel.android.data.api.dto.Page;
import com.dalvivel.android.model.File;
import com.dalvivel.android.model.Group;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FilesPresenter extends BasePresenter<FilesView, List<File>> {

    public static final String TAG = "f.c.a.i.m0.e1";

    /**
     * Set by uploadFile and cleared by cancelPending. Calling cancelPending with nothing pending
     * does nothing.
     */
    public io.reactivex.disposables.Disposable pendingRequest;

    public FilesPresenter(DalvivelApiService apiService) {
        super(apiService);
    }

    public void cancelPending() {
        if (pendingRequest != null) {
            pendingRequest.dispose();
            pendingRequest = null;
        }
    }

    /**
     * Fetches page 1 of the directory and expands it through LoadAllPagesFunction. It then deletes
     * each item through the Completable from DeleteFileFunction. Only after all of those complete
     * is the directory itself deleted; any failed delete errors the chain, so the directory delete
     * is never subscribed.
     */
    public final io.reactivex.Completable deleteDirectoryFiles(int accountId, int groupId, int directoryId) {
        return apiService.getGroupDirectoryFiles(accountId, groupId, directoryId, null, null, null, null, 1)
                .flatMapIterable(new LoadAllPagesFunction(this, accountId, groupId, directoryId))
                .flatMapCompletable(new DeleteFileFunction(this))
                .andThen(apiService.deleteGroupFile(accountId, groupId, directoryId));
    }

    /**
     * Builds a name, type and size descriptor for a content or file URI; content URIs defer to the
     * view's queryFileData. Any other scheme, a read failure or missing metadata yields null,
     * which callers must check.
     */
    public final FileDTO fileDtoFromUri(Uri uri) {
        FilesView.FileMetadata fileMetadata;
        if (uri.getScheme().equals("content")) {
            fileMetadata = getView().queryFileData(uri);
        } else if (uri.getScheme().equals("file")) {
            try {
                java.io.File file = new java.io.File(uri.getPath());
                String name = uri.getLastPathSegment();
                long size = file.length();

                // If MimeTypeMap finds no extension, the text after the last dot of the last path
                // segment is used; for example "a.b.pdf" gives "pdf".
                String extension = MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath());
                if (extension == null || extension.isEmpty()) {
                    int pos = name.lastIndexOf('.');
                    if (pos != -1) {
                        extension = name.substring(pos + 1);
                    }
                }
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                fileMetadata = new FilesView.FileMetadata(name, mimeType, size);
            } catch (Exception e) {
                Log.e(TAG, "queryFileData: Error occurred while querying file data", e);
                fileMetadata = null;
            }
        } else {
            Log.e(TAG, "fileDtoFromUri: Unknown scheme: " + uri.getScheme());
            return null;
        }

        if (fileMetadata == null) {
            Log.e(TAG, "fileDtoFromUri: Could not get file data from URI: " + uri);
            return null;
        }

        return new FileDTO.Builder()
                .friendlyName(fileMetadata.name)
                .contentType(fileMetadata.mimeType)
                .size(fileMetadata.size)
                .build();
    }

    /**
     * Loads one page of a group's root files, or of a directory's files when directory is
     * non-null. A query type outside 1 to 3 sends no filter.
     */
    public void loadFiles(boolean refreshFirstPage, Group group, File directory, FileQuery fileQuery, int page) {
        // The query value goes into one of three filter slots, chosen by the query type
        String[] filters = new String[3];
        String pageToken = fileQuery.pageToken;
        switch (fileQuery.type) {
            case 1:
                filters[0] = fileQuery.name;
                break;
            case 2:
                filters[1] = fileQuery.name;
                break;
            case 3:
                filters[2] = fileQuery.name;
                break;
        }

        // Caching is used only when a scope exists and no page token is given; token-based
        // requests bypass it.
        io.reactivecache2.ProviderGroup callback = scope == null || pageToken != null ? null : scope.providerGroup().withKey("files2");

        io.reactivex.Observable<Page<FileDTO>> source;
        if (directory == null) {
            source = apiService
                    .getGroupFiles(group.getAccount().getId(), group.getId(), filters[0], filters[1], filters[2],
                            pageToken, page);
        } else {
            source = apiService
                    .getGroupDirectoryFiles(group.getAccount().getId(), group.getId(), directory
                            .getId(), filters[0], filters[1], filters[2], pageToken, page);
        }

        // Moving to the main thread before doOnNext lets PageLoadConsumer touch the view. The page
        // items are then mapped to File and gathered into one list.
        io.reactivex.Single<List<File>> single = source
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(new PageLoadConsumer(this, callback, refreshFirstPage, page))
                .flatMapIterable(Page::getItems)
                .map(__ -> new File(__))
                .toList();


        if (callback != null) {
            // The root listing uses directory id 0. For filters [null, abc, null], page 2,
            // directory 7 and group 3 the key is "[null, abc, null]2:7@3", so each filter set,
            // page and folder gets its own entry.
            int id = directory != null ? directory.getId() : 0;
            String key = Arrays.toString(filters) + page + ":" + id + "@" + group.getId();
            // A forced refresh of page one uses the replace wrapper and every other load uses the readWithLoader
            // wrapper, both keyed by the same key.
            single = single.compose(refreshFirstPage && page == 1 ? callback.replace(key) : callback.readWithLoader(key));
        }

        // The base subscribe also receives refreshFirstPage and whether this page comes after the
        // first.
        subscribe(
                single.toObservable(),
                refreshFirstPage,
                page > 1
        );
    }

    /**
     * Загружаем файл кусками, затем завершаем загрузку.
     * Возвращаем созданный FileDTO.
     *
     * @param group    владелец файла
     * @param input поток файла
     * @param fileDTO данные о будущем файле
     * @param reportProgress - показывать ли прогресс операции
     */
    public final FileDTO uploadInChunks(Group group, InputStream input, FileDTO fileDTO, File directory, boolean reportProgress) throws IOException {
        Log.i(TAG, "Uploading file in chunks: " + fileDTO.getFriendlyName());
        long chunkNumber = 0, bytesTotal = 0;
        // The first buffer holds the size's remainder over 5,243,000 plus one full 5,243,000, and
        // later buffers hold exactly 5,243,000. For 12,000,000 bytes the remainder is 1,514,000,
        // so full reads send 6,757,000 and then 5,243,000. The sum stays under 10,486,000, so the
        // int cast cannot overflow.
        int bytesRead, unoptimal = (int) ((fileDTO.getSize() % 5243000L) + 5243000L);
        byte[] buffer = new byte[unoptimal];
        while ((bytesRead = input.read(buffer)) > 0) {
            // Arguments evaluate left to right. chunkNumber++ passes the index before
            // incrementing, and the two bytesTotal arguments give the chunk's start offset and
            // then its end offset; for example, index 0 covers 0 to 6,757,000.
            io.reactivex.Completable upload = apiService.uploadFileChunk(
                    group.getAccount().getId(), group.getId(),
                    fileDTO.getFriendlyName(), fileDTO.getContentType(), fileDTO.getSize(),
                    0, chunkNumber++, bytesTotal, bytesTotal += bytesRead,
                    // Build a body chunk
                    RequestBody.create(null, Arrays.copyOf(buffer, bytesRead))
            );

            // Each chunk gets up to 10 retries and must finish before the next read. A final
            // failure throws out of the method and skips the finish call.
            upload.retry(10).blockingAwait();
            buffer = new byte[5243000];

            // Report progress in percents
            int progress = (int) Math.round(bytesTotal / (double) fileDTO.getSize() * 100);
            // For example, 6,757,000 of 12,000,000 bytes rounds to 56.
            Log.i(TAG, "Upload progress: " + progress + "%");
            if (reportProgress) {
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(new ShowProgressRunnable(this, progress));
            }
        }

        // After the last chunk, the finish request names the target path under the account, the
        // group and the optional directory. It retries up to 10 times, and its FileDTO is
        // returned.
        FileUploadFinishDto finishDto = new FileUploadFinishDto();
        finishDto.setContentType(fileDTO.getContentType());
        finishDto.setFriendlyName(fileDTO.getFriendlyName());
        finishDto.setSize(fileDTO.getSize());
        finishDto.setMemberPermission(8);
        finishDto.setSharing("MEMBERS");

        String fileUrl = "/v2/accounts/" + group.getAccount().getId() + "/groups/" + group.getId() + "/files"
                + (directory != null ? "/" + directory.getId() : "");
        return apiService.finishFileUpload(group.getAccount().getId(), group.getId(),
                fileDTO.getFriendlyName(), fileDTO.getContentType(), fileDTO.getSize(),
                0, true, fileUrl, finishDto).retry(10).blockingGet();
    }

    /**
     * Определяем параметры файла, заполняем DTO и загружаем файл.
     *
     * @param group    владелец файла
     * @param fileUri  путь к файлу
     * @param directory папка, внутри которой следует создать файл
     */
    public void uploadFile(Group group, Uri fileUri, File directory) {
        FileDTO fileDTO = fileDtoFromUri(fileUri);
        if (fileDTO == null) {
            handleError(new Exception("Unexpected error"), true);
            return;
        }

        // Progress starts at 0 before the previous upload is disposed, so only the newest upload
        // reports back.
        getView().showUploadProgress(0);
        cancelPending();
        // The work runs on the io scheduler and results arrive on the main thread. doFinally hides
        // progress on success, error or disposal.
        pendingRequest = io.reactivex.Observable.fromArray(fileUri)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new ResolveUriPairFunction(this))
                .map(new ResolveUriFunction(this))
                .map(new UploadFileFunction(this, group, directory))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(new HideProgressAction(this))
                .subscribe(
                        new ShowUploadCompleteConsumer(this),
                        new UploadErrorConsumer(this)
                );
    }

    /**
     * Вызываем сервис создания файла и последующий upload файла.
     *
     * @param group     владелец файла.
     * @param inputStream ссылка на файл.
     * @param fileDTO  заготовка будущего удаленного файла.
     * @param directory папка, внутри которой следует создать файл
     */
    public final FileDTO uploadInFull(Group group, InputStream inputStream, final FileDTO fileDTO, File directory) {
        Log.i(TAG, "Uploading file in full: " + fileDTO.getFriendlyName());
        // The remote record is created first, inside the directory when one is given. Its id and
        // server-side name drive the upload, and this record is what the method returns.
        FileDTO targetFile = (directory != null ?
                apiService.createGroupFile(group.getAccount().getId(), group.getId(),
                        directory.getId(), fileDTO) :
                apiService.createGroupFile(group.getAccount().getId(), group.getId(),
                        fileDTO)).blockingGet();

        ProgressRequestBody progressRequestBody = new ProgressRequestBody(
                MediaType.get(fileDTO.getContentType()), inputStream, fileDTO.getSize());

        // Progress is shown on the main thread, and a progress-stream error only ends loading
        // through UploadFailureConsumer. The doFinally on the upload stops this subscription
        // whether the upload succeeds or fails.
        io.reactivex.disposables.Disposable progressSubscription = io.reactivex.Observable.fromPublisher(progressRequestBody.progressSource)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        new ShowUploadProgressConsumer(this),
                        new UploadFailureConsumer(this)
                );

        io.reactivex.Completable uploadObservable = apiService
                .uploadGroupFile(targetFile.getGroup().getAccount().getId(), targetFile.getGroup().getId(), targetFile.getId(),
                        MultipartBody.Part.createFormData("file", targetFile.getFriendlyName(), progressRequestBody))
                .doFinally(progressSubscription::dispose);

        return uploadObservable.toSingleDefault(targetFile).blockingGet();
    }

    /**
     * Search input for loadFiles: type picks filter slot 1 to 3, and a non-null pageToken turns
     * off caching.
     */
    public static class FileQuery {

        public final int type;
        public final String name;
        public final String pageToken;

        public FileQuery(int type, String name, String pageToken) {
            this.type = type;
            this.name = name;
            this.pageToken = pageToken;
        }
    }

}
