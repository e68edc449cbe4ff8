/*
 * Writes ScanBotAddActivity's picked image URIs, group name and pending photo URI into a Bundle
 * and reads them back. The two URI fields use ParcelableBundler entries from the static map, while
 * the group name is stored as a plain string. restore ignores a null state. Each side also calls
 * the superclass injector, which restore does after setting fields and save does before writing
 * them.
 */
package com.dalvivel.android.component.scanbot.add;

import android.net.Uri;
import android.os.Bundle;

import app.bundler.ParcelableBundler;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScanBotAddActivity$$Icepick<T extends ScanBotAddActivity> extends Injector.Object<T>
{
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
    private static final Injector.Helper HELPER;
    
    static {
        // Only fields needing a bundler are registered; mGroupName has no entry because it uses
        // getString and putString.
        ScanBotAddActivity$$Icepick.BUNDLERS.put("mImageUris", new ParcelableBundler<>());
        ScanBotAddActivity$$Icepick.BUNDLERS.put("mCurrentPhotoUri", new ParcelableBundler<>());
        HELPER = new Injector.Helper("com.dalvivel.android.component.scanbot.add.ScanBotAddActivity$$Icepick.", ScanBotAddActivity$$Icepick.BUNDLERS);
    }
    
    @Override
    public void restore(final T target, final Bundle state) {
        if(state == null) {
            return;
        }
        // The list comes back through ParcelableBundler and is cast to List<Uri>; a missing key
        // replaces the list built in the constructor with whatever the helper returns.
        target.mImageUris = (List<Uri>) ScanBotAddActivity$$Icepick.HELPER.getWithBundler(state, "mImageUris");
        target.mGroupName = ScanBotAddActivity$$Icepick.HELPER.getString(state, "mGroupName");
        target.mCurrentPhotoUri = (Uri) ScanBotAddActivity$$Icepick.HELPER.getWithBundler(state, "mCurrentPhotoUri");
        super.restore(target, state);
    }
    
    @Override
    public void save(final T target, final Bundle state) {
        super.save(target, state);
        ScanBotAddActivity$$Icepick.HELPER.putWithBundler(state, "mImageUris", target.mImageUris);
        ScanBotAddActivity$$Icepick.HELPER.putString(state, "mGroupName", target.mGroupName);
        ScanBotAddActivity$$Icepick.HELPER.putWithBundler(state, "mCurrentPhotoUri", target.mCurrentPhotoUri);
    }
}
