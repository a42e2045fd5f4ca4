// Stand-in for EasyPhotos' com.huantansheng.easyphotos.engine.ImageEngine (not served by the registries here): the
// image loader the app hands to the album (util.GlideEngine implements it).
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    void loadPhoto(Context context, Uri uri, ImageView imageView);
}
