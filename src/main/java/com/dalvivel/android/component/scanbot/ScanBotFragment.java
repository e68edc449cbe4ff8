/*
 * Fragment for one Group that offers ways to add a file through a bottom-sheet menu. Results that
 * come back from the chosen source reach onActivityResult. For request 1 the file URI is taken
 * from the result intent. For request 2 the stored photoUri is used. Either URI is then passed,
 * along with the group's friendly name, to a new ScanBotAddActivity.
 */
package com.dalvivel.android.component.scanbot;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import butterknife.OnClick;

import com.dalvivel.android.component.scanbot.add.ScanBotAddActivity;
import com.dalvivel.android.model.Group;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.rabbitsoft.s2bonline.R;

import app.bundler.ParcelableBundler;
import app.bundler.args.GroupArgsBundler;
import dalvivel.scanbot.menu.ScanBotFragmentMenuListener;
import app.ui.mvp.BaseFragment;

import icepick.State;

@FragmentWithArgs
public class ScanBotFragment extends BaseFragment
{
    public static final String TAG = ScanBotFragment.class.getName();
    
    /**
     * Comes in as a fragment argument and is kept in saved state, so it survives recreation;
     * onActivityResult dereferences it and needs it non-null.
     */
    @Arg(
            bundler=GroupArgsBundler.class
    )
    @State(ParcelableBundler.class)
    public Group mGroup;
    
    /**
     * Read when request 2 returns with RESULT_OK, so it must hold the capture target's URI by
     * then; it is not part of the saved state.
     */
    public Uri photoUri;
    
    
    /**
     * The bottom sheet is looked up in the host activity, not in the fragment's view; if none is
     * found an error is logged and no menu is shown.
     */
    @OnClick({2261})
    public void addDalvivel() {
        final BottomSheetLayout bottomSheetLayout = (BottomSheetLayout) requireActivity().findViewById(R.id.bottom_sheet);
        if(bottomSheetLayout == null) {
            Log.e(TAG, "No bottom sheet layout found");
            return;
        }
        final com.flipboard.bottomsheet.commons.MenuSheetView menu = new com.flipboard.bottomsheet.commons.MenuSheetView(this.getActivity(), com.flipboard.bottomsheet.commons.MenuSheetView.MenuType.LIST, this.getString(R.string.title_file_add_scanbot), 
            new ScanBotFragmentMenuListener(this, bottomSheetLayout));
        menu.inflateMenu(R.menu.menu_scanbot_add_file);
        bottomSheetLayout.showWithSheetView(menu, null);
    }
    
    // Request 1 delivers the picked file in the intent, request 2 uses the stored photo URI.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; cancelled results and other request codes start nothing.
        if(requestCode != 1) {
            if(requestCode == 2 && resultCode == -1) {
                Context context = this.getActivity();
                Uri fileName = this.photoUri;
                final String friendlyName = this.mGroup.getFriendlyName();
                String s = ScanBotAddActivity.TAG;
                Intent intent = new Intent(context, ScanBotAddActivity.class);
                // These extra keys are the ones ScanBotAddActivity.onCreate reads on its first
                // start.
                intent.putExtra("extra_initial_file", fileName);
                intent.putExtra("extra_group_name", friendlyName);
                context.startActivity(intent);
            }
        }
        else if(resultCode == -1) {
            // Request 1 expects a result intent with data; a null intent here would throw.
            Uri fileName2 = data.getData();
            Context context2 = this.getActivity();
            final String groupName = this.mGroup.getFriendlyName();
            String s = ScanBotAddActivity.TAG;
            Intent intent = new Intent(context2, ScanBotAddActivity.class);
            intent.putExtra("extra_initial_file", fileName2);
            intent.putExtra("extra_group_name", groupName);
            context2.startActivity(intent);
        }
    }
    
    @Override
    public int getLayoutRes() {
        return R.layout.fragment_scan_bot;
    }
}
