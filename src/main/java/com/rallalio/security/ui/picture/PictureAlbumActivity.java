/*
 * Shows the picture directories in a vertical list with a back button. initView builds the adapter
 * and the RxBus subscription, and onDestroy releases it.
 */
package com.rallalio.security.ui.picture;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallalio.security.R;
import com.rallalio.security.adapter.DirAdapter;
import com.rallalio.security.bean.DirBean;
import com.rallalio.security.db.DirDbHelper;
import com.rallalio.security.event.EventConstants;
import com.rallalio.security.event.MessageEvent;
import com.rallalio.security.event.RxBus;

import java.util.List;

import rx.Subscription;

/**
 * Lists the picture directories from DirDbHelper and reloads them whenever a MessageEvent with
 * what == PICTURE_CHANGED arrives.
 */
public class PictureAlbumActivity extends AppCompatActivity {

    private ImageView imgBack;
    private RecyclerView recyclerView;
    private DirAdapter dirAdapter;
    /**
     * Kept so onDestroy can unsubscribe; otherwise events would keep calling refreshData on a
     * destroyed activity.
     */
    private Subscription mEventBus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        initView();

    }

    private void initView() {
        recyclerView = findViewById(R.id.rv_picture);
        imgBack = findViewById(R.id.imgBack);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        List<DirBean> picDirList = DirDbHelper.getPicDirList(this);
        dirAdapter = new DirAdapter(this, picDirList);
        recyclerView.setAdapter(dirAdapter);

        // Subscribes inside initView, so there is one subscription per onCreate.
        mEventBus = RxBus.getInstance().toObservable(MessageEvent.class).subscribe(message -> {
            if (message.what == EventConstants.PICTURE_CHANGED) {
                refreshData();
            }
        });

        imgBack.setOnClickListener(view -> {
            finish();
        });
    }

    /**
     * Re-queries the whole directory list and replaces the adapter data.
     */
    private void refreshData() {
        List<DirBean> picDirList = DirDbHelper.getPicDirList(this);
        dirAdapter.setData(picDirList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mEventBus != null) {
            mEventBus.unsubscribe();
        }
    }


}
