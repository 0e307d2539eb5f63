/*
 * Plays one video from a path with standard media controls, and plays it only while the fragment
 * is visible to the user. newInstance sets the path on the field and also puts it in the
 * arguments, so onCreate can restore it when the system recreates the fragment. setUserVisibleHint
 * records visibility and starts or pauses the player once it exists. setupPlayer reads the
 * recorded flag when the view is built later, so a visibility hint that arrives before the view
 * still applies.
 */
package www.youcku.com.youchebutler.fragment.carsource;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import unnamed.StringUtils;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.mvp.MVPBaseFragment;

public class CarVideoFragment extends MVPBaseFragment {

    public VideoView videoView;

    public String videoPath; //视频路径

    /**
     * Lets setupPlayer honour a visibility hint received before onCreateView.
     */
    public boolean visibleToUser = false;

    public static CarVideoFragment newInstance(String videoPath) {
        CarVideoFragment fragment = new CarVideoFragment();
        fragment.videoPath = videoPath;
        Bundle args = new Bundle();
        args.putString("videoPath", videoPath);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The argument value replaces the field; the field is only the fallback when the key
            // is missing.
            videoPath = getArguments().getString("videoPath", videoPath);
        }
    }

    /**
     * 初始化播放器
     */
    public final void setupPlayer() {
        //视频播放器
        MediaController mediaController = new MediaController(getActivity());
        videoView.setMediaController(mediaController);
        mediaController.setVisibility(View.VISIBLE);

        videoView.setVideoPath(videoPath);
        videoView.requestFocus();
        // When the fragment is not visible, the player is prepared but not started.
        if (visibleToUser) {
            videoView.start(); //继续播放
            videoView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_car_video, container, false);
        videoView = view.findViewById(R.id.vv_play_video);

        // With a null or empty path, no player is set up and only a toast is shown.
        if (StringUtils.isNotEmpty(videoPath)) {
            setupPlayer();
        } else {
            ToastUtils.show(getContext(), "文件路径为空");
        }

        return view;
    }

    /**
     * 获得fragment可见
     *
     * @param isVisibleToUser isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            // videoView is null before onCreateView, so early hints only update the flag.
            if (videoView != null) {
                videoView.start(); //继续播放
                videoView.setVisibility(View.VISIBLE);
            }
        } else {
            if (videoView != null) {
                // Hiding pauses playback and removes the view; becoming visible resumes it.
                videoView.pause(); //暂停播放
                videoView.setVisibility(View.GONE);
            }

        }
    }
}
