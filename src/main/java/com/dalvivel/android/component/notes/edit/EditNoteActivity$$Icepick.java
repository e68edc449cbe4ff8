/*
 * Saves and restores the editor's three @State fields (the note, its title and its HTML content)
 * to and from an instance-state Bundle through the shared helper H. save writes the superclass
 * state before these fields, while restore reads these fields first and then calls the superclass.
 */
package com.dalvivel.android.component.notes.edit;

import android.os.Bundle;

import com.dalvivel.android.model.Note;

import app.util.helpers.AppUtils;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unchecked")
public class EditNoteActivity$$Icepick<T extends EditNoteActivity> extends Injector.Object<T> {
	
	private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
	private static final Injector.Helper H = AppUtils.createInjectorHelper((HashMap) BUNDLERS, "mNote", "com.dalvivel.android.component.notes.edit.EditNoteActivity$$Icepick.", (HashMap) BUNDLERS);

	public void restore(T target, Bundle state) {
		if (state == null) {
			return;
		}
		// mNote is read with getWithBundler, while the two strings use getString. Each key matches
		// the one save writes, so renaming a field means changing both methods.
		target.mNote = (Note) H.getWithBundler(state, "mNote");
		target.mContent = H.getString(state, "mContent");
		target.mTitle = H.getString(state, "mTitle");
		super.restore(target, state);
	}

	public void save(T target, Bundle state) {
		super.save(target, state);
		H.putWithBundler(state, "mNote", target.mNote);
		H.putString(state, "mContent", target.mContent);
		H.putString(state, "mTitle", target.mTitle);
	}
	
}
