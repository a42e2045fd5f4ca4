// Stand-in for EasyPhotos' com.huantansheng.easyphotos.callback.SelectCallback (not served by the registries here):
// receives the picked items of EasyPhotos...start(SelectCallback).
package com.huantansheng.easyphotos.callback;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public abstract class SelectCallback {
    /** photos: the picked items in pick order; isOriginal: whether originals were asked for (always false here). */
    public abstract void onResult(ArrayList<Photo> photos, boolean isOriginal);
}
