/*
 * Builds one multipart form request from a name, a document type and a list of file URIs, and
 * posts it through the API service while driving the view's progress, success and error displays.
 * For each URI the loop first gets metadata: from the view for content URIs, or from a File for
 * file URIs. A URI is skipped if its scheme is neither or its metadata is null; otherwise it adds
 * a part named "files". File URIs are sent from disk, and content URIs are read fully into memory
 * through the view. The result reaches UploadSuccessAction or UploadErrorConsumer on the main
 * thread.
 */
package dalvivel.scanbot.upload;

import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import app.files.actions.FilesView;

import com.dalvivel.android.data.api.DalvivelApiService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadPresenter extends com.hannesdorfmann.mosby3.mvp.MvpBasePresenter<UploadView> {
    /**
     * Tag used for every log line this presenter writes.
     */
    public static final String TAG = "f.c.a.i.t0.b.m";
    public final DalvivelApiService apiService;

    /**
     * Creates an instance of UploadPresenter.
     *
     * @param apiService the API service the upload is posted to.
     */
    public UploadPresenter(DalvivelApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * Uploads a list of scanned documents as one multipart request.
     *
     * @param fileList list of uri which describe the location of files on the Android file system.
     * @param name name sent with the upload
     * @param documentType the kind of document being sent
     */
    public void upload(List<Uri> fileList, String name, String documentType) {
        // The indicator is shown before the parts are built, so it also covers the file reading
        // below. It is called without an attach check.
        getView().showProgress();

        // FORM produces multipart/form-data. The two text fields come first, then one "files" part
        // per readable URI, so if every URI is skipped the request still carries name and
        // documentType.
        MultipartBody.Builder reqBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("name", name)
                .addFormDataPart("documentType", documentType);

        for (Uri f : fileList) {
            FilesView.FileMetadata fileData;

            if (f.getScheme().equals("content")) {
                // The view resolves content URIs and may return null; the null check below then
                // skips the file.
                fileData = getView().getFileInfo(f);
            } else if (f.getScheme().equals("file")){
                try {
                    File file = new File(f.getPath());

                    final String fileName = f.getLastPathSegment();

                    // File.length returns 0 when the file does not exist, so a missing file still
                    // yields metadata here.
                    final long fileSize = file.length();
                    // This can return an empty string, for example when the name contains a space,
                    // as the camera menus' "Picture yyyy-MM-dd HH-mm-ss.jpg" names do; the
                    // fallback below then yields "jpg".
                    String extension = MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath());
                    // Fall back to the text after the last dot of the file name
                    if (extension == null || extension.isEmpty()) {
                        // Example: "scan.v2.pdf" has its last dot before "pdf", so the extension
                        // becomes "pdf"; a name with no dot leaves the extension null or empty.
                        int dotIndex = fileName.lastIndexOf('.');
                        if (dotIndex != -1) {
                            extension = fileName.substring(dotIndex + 1);
                        }
                    }

                    // This is null when MimeTypeMap does not know the extension, and that null is
                    // passed on as the part's type.
                    final String mimeType =  MimeTypeMap.getSingleton()
                            .getMimeTypeFromExtension(extension);

                    fileData = new FilesView.FileMetadata(
                            fileName,
                            mimeType,
                            fileSize
                    );
                } catch (Exception e) {
                    // Any failure while reading metadata is logged, and the null check below skips
                    // this URI instead of stopping the upload.
                    Log.e(TAG, "queryFileData: Error occurred while querying file data", e);
                    fileData = null;
                }
            } else {
                Log.e(TAG, "fileDtoFromUri: Unknown scheme: " + f.getScheme());
                // URIs with any other scheme add no part.
                continue;
            }

            if (fileData == null) {
                Log.e(TAG, "fileDtoFromUri: Could not get file data from URI: " + f);
                continue;
            }

            // File URIs are sent straight from disk; content URIs are buffered in the else branch.
            if ("file".equals(f.getScheme())) {
                // File(URI) accepts only an absolute, hierarchical file: URI.
                File file = new File(URI.create(f.toString()));

                // RequestBody.create with a File reads the file when the request is written, not
                // now, so the file must still exist when the upload runs.
                reqBuilder.addPart(
                        MultipartBody.Part.createFormData(
                                "files",
                                f.getLastPathSegment(),
                                RequestBody.create(
                                        MediaType.parse(fileData.mimeType),
                                        file)));
            } else {
                try {
                    final String fileName = f.getLastPathSegment();
                    final MediaType mediaType = MediaType.parse(fileData.mimeType);
                    // The view decides how a content URI is opened; the stream is read to its end
                    // below.
                    InputStream inputStream = getView().openStream(f);

                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

                    int nRead;
                    // Example: a 2,500-byte stream is copied in reads of 1024, 1024 and 452 bytes,
                    // then read returns -1 and the loop stops.
                    byte[] data = new byte[1024];
                    while ((nRead = inputStream.read(data)) != -1) {
                        byteArrayOutputStream.write(data, 0, nRead);
                    }

                    // The whole file is held in memory as a byte array before the part is added.
                    reqBuilder.addPart(
                            MultipartBody.Part.createFormData(
                                    "files",
                                    fileName,
                                    RequestBody.create(
                                            mediaType,
                                            byteArrayOutputStream.toByteArray())));
                } catch (IOException e) {
                    // A read failure drops only this file; the request is still sent with the
                    // remaining parts.
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        }
        // The request runs on a background scheduler and the callbacks run on the scheduler given
        // to observeOn; the result is handled by UploadSuccessAction and UploadErrorConsumer.
        this.apiService
                .postToScanBot(reqBuilder.build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UploadSuccessAction(this), new UploadErrorConsumer(this));
    }
}
