/*
 * Places a phone call to the captured user's number when the view is clicked, and first asks for
 * the call permission if it is not yet granted.
 */
package app.crisis;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dalvivel.android.model.User;

public final class PhoneCallListener implements View.OnClickListener {
    public final User user;

    public PhoneCallListener(User user) {
        this.user = user;
    }

    @Override
    public final void onClick(View v) {
        User user = this.user;
        int permissionCheck = ContextCompat.checkSelfPermission(v.getContext(),
                Manifest.permission.CALL_PHONE);
        // 0 is PackageManager.PERMISSION_GRANTED; any other result only requests the permission
        // and returns without calling, so the user must click again after granting it.
        if(permissionCheck != 0) {
            ActivityCompat.requestPermissions((Activity) v.getContext(),
                    new String [] {Manifest.permission.CALL_PHONE}, 0);
        } else {
            Context context = v.getContext();
            String telString = user.getTelephone();
            // Whitespace around the number is trimmed, so " 5550100 " becomes tel:5550100.
            String telUri = new StringBuilder("tel:").append(telString.trim()).toString();
            // ACTION_CALL starts the call directly, which is why the CALL_PHONE check above comes
            // first.
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse(telUri));
            context.startActivity(intent);
        }
    }
}
