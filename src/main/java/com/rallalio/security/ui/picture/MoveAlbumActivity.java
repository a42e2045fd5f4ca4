package com.rallalio.security.ui.picture;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.rallalio.security.bean.PictureBean;
import com.rallalio.security.bean.VideoBean;

import java.util.List;

public class MoveAlbumActivity extends AppCompatActivity {
    public static void startMovePic(Context context, int type, List<PictureBean> pictureBeans) {
        Intent intent = new Intent(context, MoveAlbumActivity.class);
        intent.putExtra("type", type);
        // The list travels as a JSON string under its own key. The receiver must read
        // "pictureBeans" or "videoBeans" to match the launcher used.
        intent.putExtra("pictureBeans", new Gson().toJson(pictureBeans));
        context.startActivity(intent);
    }

    public static void startMoveVideo(Context context, int type, List<VideoBean> videoBeans) {
        Intent intent = new Intent(context, MoveAlbumActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("videoBeans", new Gson().toJson(videoBeans));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
