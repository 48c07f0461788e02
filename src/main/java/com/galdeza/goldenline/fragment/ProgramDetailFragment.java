package com.galdeza.goldenline.fragment;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.MVodDetail;
import com.galdeza.goldenline.model.Program;
import com.galdeza.goldenline.network.callback.ResultCallback;
import com.galdeza.goldenline.util.DataLoader;
import com.galdeza.goldenline.util.DisplayUtil;
import com.galdeza.goldenline.video.vitamio.CNMediaPlayer;
import com.galdeza.goldenline.video.vitamio.PlayerControllerListener;
import com.google.gson.Gson;

/**
 * A programme's page: the player, with the programme's title and description under it. The
 * programme is loaded by its media id; a related item played from the controller loads in its
 * place.
 */
public class ProgramDetailFragment extends Fragment implements PlayerControllerListener {
    protected String contentId;
    protected String mediaId;
    protected String title;
    protected String roomId;
    protected CNMediaPlayer player;
    private TextView titleView;
    private TextView descView;

    public static ProgramDetailFragment newInstance(String contentId, String mediaId, String title, String roomId) {
        return withArguments(new ProgramDetailFragment(), contentId, mediaId, title, roomId);
    }

    static <T extends Fragment> T withArguments(T fragment, String contentId, String mediaId, String title, String roomId) {
        Bundle args = new Bundle();
        args.putString("id", contentId);
        args.putString("mediaId", mediaId);
        args.putString("title", title);
        args.putString("roomId", roomId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentId = getArguments().getString("id");
        mediaId = getArguments().getString("mediaId");
        title = getArguments().getString("title");
        roomId = getArguments().getString("roomId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_program_detail, container, false);
        player = (CNMediaPlayer) view.findViewById(R.id.media_player);
        player.controllerView.setControllerListener(this);
        titleView = (TextView) view.findViewById(R.id.title);
        descView = (TextView) view.findViewById(R.id.desc);
        titleView.setText(title);
        load();
        return view;
    }

    private final ResultCallback<MVodDetail> loaded = new ResultCallback<MVodDetail>() {
        @Override
        public void onResult(MVodDetail result) {
            show(result == null || result.code != 0 ? null : vip(result, result.toProgram()));
        }
    };

    /** A local programme (the offline cache's, as JSON in the extra "program") plays as it is. */
    protected void load() {
        String local = getActivity().getIntent().getStringExtra("program");
        if (local != null && mediaId == null) {
            show(new Gson().fromJson(local, Program.class));
            return;
        }
        DataLoader.loadVod(getActivity(), mediaId, loaded);
    }

    /** A programme with a VIP product is paid for: free only up to its free play length. */
    static Program vip(MVodDetail detail, Program program) {
        program.setVipFlag(detail.getVip_product_id() == null || detail.getVip_product_id().length() == 0 ? "0" : "1");
        return program;
    }

    /** Plays the loaded programme; null means it could not be loaded. */
    protected void show(Program program) {
        if (!isAdded()) {
            return;
        }
        if (program == null) {
            DisplayUtil.showToast(getActivity(), getString(R.string.toast_msg_load_fail));
            return;
        }
        if (program.getTitle() == null || program.getTitle().length() == 0) {
            program.setTitle(title);
        }
        titleView.setText(program.getTitle());
        descView.setText(program.getDesc());
        player.setProgram(program);
    }

    public void refresh() {
        load();
    }

    /** Auto-play: the related item at position, then the one after it. */
    public void seekTo(int position) {
        player.setNextPosition(position + 1);
        player.controllerView.playRelevant(position);
    }

    /** Plays another programme, by its media id. */
    public void sendMessage(String mediaId) {
        player.exitPlayback();
        this.mediaId = mediaId;
        load();
    }

    /** Plays another programme, by its doc id (DetailInterVodActivity's related items). */
    public void sendDocId(String id) {
        player.exitPlayback();
        DataLoader.loadInterVod(getActivity(), id, loaded);
    }

    @Override
    public void onPause() {
        super.onPause();
        player.pausePlayback();
    }

    @Override
    public void onResume() {
        super.onResume();
        player.resumePlayback();
    }

    @Override
    public void onDestroyView() {
        player.stopPlayback();
        super.onDestroyView();
    }

    @Override
    public void onBackClick() {
        getActivity().onBackPressed();
    }

    @Override
    public void onCommentClick() {
    }

    /** Landscape shows the player alone with the full controller. */
    @Override
    public void onFullScreenClick() {
        boolean full = !player.isFullScreenMode();
        getActivity().setRequestedOrientation(full ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        titleView.setVisibility(full ? View.GONE : View.VISIBLE);
        descView.setVisibility(full ? View.GONE : View.VISIBLE);
        player.setFullScreen(full);
    }
}
