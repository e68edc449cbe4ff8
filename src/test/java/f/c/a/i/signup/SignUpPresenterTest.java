/*
 * Runs sign-up twice against the ApiServer seeded with a user named anna. A form that reuses that
 * username must come back as a single username error, and the same form with another username must
 * reach the view's success callback. The presenter gets a Retrofit service on the server's address
 * with Gson and RxJava 2 adapters, and an anonymous view records errors in a map and success in a
 * flag.
 */
package f.c.a.i.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.data.api.dto.SignUpDto;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import server.ApiServer;

/** Sign-up through the presenter's function and response consumer, as SignUpActivity chains them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignUpPresenterTest {
    private final ApiServer server = new ApiServer("{\"users\": [{\"id\": 1, \"username\": \"anna\", \"password\": \"pw\"}]}");

    private SignUpView view;

    @After
    public void stopServer() throws Exception {
        // Runs after each test, a failed one included.
        server.web.shutdown();
    }

    @Test
    public void takenUsernameIsShownThenAFreeOneSignsUp() throws Exception {
        SignUpPresenter presenter = new SignUpPresenter(new Retrofit.Builder().baseUrl(server.start())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(DalvivelApiService.class));
        Map<String, String> errors = new HashMap<>();
        // A one-element array, because the anonymous view cannot assign a captured local.
        boolean[] success = new boolean[1];
        // Mosby keeps the view weakly: the test holds it, as the screen would
        view = new SignUpView() {
            public void onSignUpSuccess() { success[0] = true; }
            public void showLoading() { }
            public void showErrors(Map<String, String> shown) { errors.putAll(shown); }
        };
        presenter.attachView(view);
        SignUpDto.Builder form = new SignUpDto.Builder().name("Ben").username("anna").email("ben@example.org")
                .password("secret").organisationName("bens").organisationFriendlyName("Ben's");
        SignUpResponseConsumer consumer = new SignUpResponseConsumer(presenter);
        // No Rx chain is built here: the function's result goes straight to the consumer.
        consumer.accept(new SignUpFunction(presenter).apply(form.build()));
        // a null message is the "taken" one
        assertTrue(errors.containsKey("username") && errors.get("username") == null);
        assertEquals(1, errors.size());
        // The builder keeps the other fields, so this form differs from the first only in its
        // username.
        consumer.accept(new SignUpFunction(presenter).apply(form.username("ben").build()));
        assertTrue(success[0]);
    }
}
