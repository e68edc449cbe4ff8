/*
 * Uploads a 10487000-byte array through FilesPresenter.uploadInChunks into the seeded folder 10 of
 * group 7. It checks the name and parent the server returns, then downloads the file and compares
 * it byte for byte.
 */
package app.files.actions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.data.api.dto.FileDTO;
import com.dalvivel.android.model.Account;
import com.dalvivel.android.model.Group;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.SignedIn;

/** Group 7's files on the server stand-in, through the files presenter the files screen makes; Anna (user 1) is signed in. */
@RunWith(RobolectricTestRunner.class)
public class FilesPresenterTest {

    @Rule
    public SignedIn signedIn = new SignedIn("{\"users\": [{\"id\": 1, \"username\": \"anna\", \"password\": \"pw\", \"name\": \"Anna\"}],"
            + "\"accounts\": [{\"id\": 3, \"name\": \"acme\", \"friendlyName\": \"Acme\"}],"
            + "\"groups\": [{\"id\": 7, \"account\": 3, \"friendlyName\": \"Board\", \"members\": [1]}],"
            + "\"files\": [{\"id\": 10, \"group\": 7, \"contentType\": \"@folder\", \"friendlyName\": \"Minutes\"}]}", "anna", "pw");

    /** A file of 5243000 bytes or more goes up in chunks, the first one holding the remainder. */
    @Test
    public void aLargeFileGoesUpInChunksIntoItsFolder() throws IOException {
        FilesPresenter presenter = new FilesPresenter(DalvivelApplication.getRetrofit(signedIn.app).create(DalvivelApiService.class));
        Group group = new Group.Builder().id(7).account(new Account.Builder().id(3).build()).build();
        // 2 × 5243000 + 1000 = 10487000 bytes, which means a first chunk of 1000 bytes followed by
        // two full chunks of 5243000.
        byte[] content = new byte[2 * 5243000 + 1000];
        // From index 5244000 (1000 + 5243000) on, the bytes are 'b', so the last full chunk
        // differs from the zero bytes before it, and the download comparison fails if that chunk
        // lands out of place.
        Arrays.fill(content, 5244000, content.length, (byte) 'b');
        FileDTO dto = new FileDTO.Builder().friendlyName("scan.pdf").contentType("application/pdf").size((long) content.length).build();
        com.dalvivel.android.model.File minutes = new com.dalvivel.android.model.File.Builder().id(10).build();

        FileDTO uploaded = presenter.uploadInChunks(group, new ByteArrayInputStream(content), dto, minutes, false);

        assertEquals("scan.pdf", uploaded.getFriendlyName());
        // The parent id comes back as the string "10", the id of the folder passed in as minutes.
        assertEquals("10", uploaded.getParent().getId());
        // Downloaded by account 3 and group 7, the ids set on the group that was passed to the
        // upload.
        assertArrayEquals(content, presenter.apiService.downloadGroupFile(3, 7, uploaded.getId()).blockingGet().bytes());
    }
}
