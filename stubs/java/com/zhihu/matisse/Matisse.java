/*
 * Stand-in for Matisse's com.zhihu.matisse.Matisse (an in-app media picker), written from the
 * app's callers. The choice is handed to the system's picker (ACTION_GET_CONTENT for the asked
 * MIME types), whose result comes back to the caller's onActivityResult; obtainResult reads it.
 */
package com.zhihu.matisse;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Starts a pick from a fragment: {@code Matisse.from(fragment).choose(types, false)...forResult(code)}.
 */
public final class Matisse {

    private final Fragment fragment;

    private Matisse(Fragment fragment) {
        this.fragment = fragment;
    }

    /** The fragment that starts the picker and gets its result. */
    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment);
    }

    /**
     * @param mimeTypes          the types that may be picked
     * @param mediaTypeExclusive whether images and videos may not be mixed (the system picker
     *                           lets the user pick only the asked types anyway)
     */
    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(fragment, mimeTypes);
    }

    /**
     * @return the picked items' Uris from the picker's result intent (its clip data when several
     * were picked, else its data); empty when there are none
     */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }
}
