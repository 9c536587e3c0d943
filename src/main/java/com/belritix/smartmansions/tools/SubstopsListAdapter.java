/*
 * Binds a list of tour sub-stops, each row showing a thumbnail, a numbered title, an audio seek
 * bar with elapsed and total time labels, and optional transcript and enlarge buttons. At most one
 * row plays at a time; playingPosition, the current MusicService and a shared
 * PlayerProgressRunnable together track which row's widgets receive progress and play/pause
 * updates. getView builds or reuses a row, and setupView decides whether that row is the playing
 * one and moves the runnable's widget references onto it. Taps on the toggle button stop and
 * destroy any previous service before a new one is created for the tapped row. onDestroy hands the
 * live service to the host SubstopActivity's audio manager so resumeMusicView can pick it up when
 * rows are bound again.
 */
package com.belritix.smartmansions.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belritix.smartmansions.R;
import com.belritix.smartmansions.SubstopActivity;
import com.belritix.smartmansions.TranscriptPopupActivity;
import com.belritix.smartmansions.app.SmartMansionApplication;
import com.belritix.smartmansions.displayingbitmaps.glide.GlideHelper;
import com.belritix.smartmansions.musicplayer.MusicPlayerListener;
import com.belritix.smartmansions.musicplayer.MusicService;
import com.belritix.smartmansions.musicplayer.PlayerProgressRunnable;
import com.belritix.smartmansions.ui.gui.activities.MediaPlayerActivity;
import com.belritix.smartmansions.utils.FileLog;
import com.belritix.smartmansions.utils.typeface.TypefaceUtils;
import com.zalnenor.android.ui.utils.theme.AppNameUtil;
import com.zalnenor.smartmansions.android.business.domain.model.tour.stop.substop.TourSubStop;
import com.zalnenor.smartmansions.android.framework.presentation.AppConfigurationManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class SubstopsListAdapter extends ArrayAdapter<TourSubStop> implements View.OnClickListener ,
        MusicPlayerListener , SeekBar.OnSeekBarChangeListener {


    public static final String TAG = "SubstopsListAdapter :-";

    private final Handler handler = new Handler();

    private final Activity activity;

    /**
     * Adapter index of the row whose audio is active; -1 means no row is playing.
     */
    private int playingPosition = -1;

    /**
     * Number and title of the row last started, passed to the host activity on every Playing,
     * Paused or Stopped status change.
     */
    private String selectedSubStopName = "";

    private List<TourSubStop> listData;
    /**
     * Item of the row currently being bound; getView sets it and setupView and
     * enlargeImageZoomFeatureIfNeeded read it instead of taking it as an argument.
     */
    private TourSubStop listItem;
    private TourSubStop selectedSubStop;
    private MusicService musicService;

    /**
     * Shared updater that pushes duration and position into whichever row's widgets it currently
     * points at; null while no audio has been started or resumed.
     */
    private PlayerProgressRunnable playerProgressRunnable;

    private final GlideHelper glideHelper;
    private final AppConfigurationManager appConfigurationManager;
    private final String copyrightText;
    private final boolean transcriptEnabled;

    /**
     * Caches the row's widgets so a recycled row view skips the findViewById lookups.
     */
    public static class ViewHolder {
        ImageView mSubstopIcon;
        ProgressBar mSubstopIconLoader;
        ImageView mTooglePlaybackButton;
        ImageView mMoreIconButton;
        SeekBar mMusicProgressBar;
        TextView mSubstopTitle;
        ImageView mEnlargeIcon;
        TextView lblCurrentPosition,lblTotalLength;
    }

    /**
     * Thumbnail target size, set once by initGlide from the display size.
     */
    private int expectedWidth;
    private int expectedHeight;
    /**
     * Pixel size of the play/pause icon, read from dimension resources by initGlide.
     */
    private int mediaControlWidth;
    private int mediaControlHeight;
    /**
     * Holder of the row bound most recently; helper methods read this field rather than a
     * parameter, so it must be set before they run.
     */
    private ViewHolder viewHolder;
    /**
     * Latest playback position in milliseconds, recorded on every progress callback even when no
     * runnable exists, and reapplied when the playing row is rebound.
     */
    private int currentPosition;

    public SubstopsListAdapter(final Activity activity,final GlideHelper glideHelper,
                               final int resource,
                               final List<TourSubStop> listData,
                               final AppConfigurationManager appConfigurationManager,
                               final AppNameUtil appNameUtil) {
        super(activity, resource, listData);
        this.activity = activity;
        this.listData = listData;
        this.glideHelper = glideHelper;
        this.appConfigurationManager = appConfigurationManager;

        this.copyrightText = appNameUtil.getApplicationCopyrightText();
        this.transcriptEnabled = appConfigurationManager.isSubStopTranscriptEnabled();

        // Sizes must be computed before the first getView, because setupView passes them to every
        // image load.
        initGlide();
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public View getView(final int position, View view, final ViewGroup viewGroup) {
        // Stored in a field because the helpers called below read listItem directly.
        listItem = listData.get(position);

        // A fresh holder is assigned to the field first; on the recycle path it is replaced by the
        // holder stored in the view's tag.
        viewHolder = new ViewHolder();
        if (view == null) {

            final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.substops_list_item, viewGroup, false);

            viewHolder.mSubstopIcon = (ImageView) view.findViewById(R.id.substop_image_view);
            viewHolder.mSubstopIconLoader = (ProgressBar) view.findViewById(R.id.loading);
            viewHolder.mTooglePlaybackButton = (ImageView) view.findViewById(R.id.substop_audio_toggle);
            viewHolder.mMoreIconButton = (ImageView) view.findViewById(R.id.substop_more_menu_button);
            viewHolder.mMusicProgressBar = (SeekBar) view.findViewById(R.id.substop_audio_progress_bar);
            viewHolder.mSubstopTitle = (TextView) view.findViewById(R.id.substop_title);
            viewHolder.mEnlargeIcon = (ImageView) view.findViewById(R.id.substop_enlarge_button);
            // Listeners and visibility are set only when the row is inflated; a recycled row keeps
            // the ones chosen for the item it was first built for.
            viewHolder.mTooglePlaybackButton.setOnClickListener(this);

            viewHolder.lblCurrentPosition = (TextView) view.findViewById(R.id.lblCurrentPosition);
            viewHolder.lblTotalLength = (TextView) view.findViewById(R.id.lblTotalLength);

            // The more button stays visible and clickable only when transcripts are enabled in the
            // app configuration.
            if (transcriptEnabled){
                if (activity instanceof SubstopActivity){
                    ((SubstopActivity) activity).loadSubStopImageIntoView(viewHolder.mMoreIconButton);
                }
                viewHolder.mMoreIconButton.setVisibility(View.VISIBLE);
                viewHolder.mMoreIconButton.setOnClickListener(this);
            } else {
                viewHolder.mMoreIconButton.setVisibility(View.GONE);
            }

            // Relies on the viewHolder field assigned just above, since the method does not take
            // the holder as an argument.
            enableImageZoomFeatureIfNeeded(view, listItem);

            view.setTag(viewHolder);
            // Links the seek bar to its elapsed-time label, so seek and stop handlers can reach
            // the label from the bar alone.
            viewHolder.mMusicProgressBar.setTag(viewHolder.lblCurrentPosition);
            FileLog.d(TAG ,"Progress bar initialized mMusicProgressBar :"+viewHolder.mMusicProgressBar.getId()  );

        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Runs on both paths so that recycled rows are rebound to the new position's data and play
        // state.
        setupView(viewHolder, position);
        return view;
    }

    private void enableImageZoomFeatureIfNeeded(View view, TourSubStop listItem) {
        // The boolean resource switches the zoom feature for the whole app; when off, the enlarge
        // icon is hidden and no zoom listeners are attached.
        if (view.getResources().getBoolean(R.bool.enable_image_zoom_feature)){
            //Video card does not need this option
            if (!isVideoPath(listItem)){
                viewHolder.mEnlargeIcon.setOnClickListener(this);
                viewHolder.mEnlargeIcon.setVisibility(View.VISIBLE);
                viewHolder.mSubstopIcon.setOnClickListener(this);
            } else {
                viewHolder.mEnlargeIcon.setVisibility(View.GONE);
            }
        }else {
            viewHolder.mEnlargeIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Classifies an item as video when its audio path contains "mp4"; a null item or an empty path
     * counts as audio.
     */
    private boolean isVideoPath(TourSubStop listItem) {

        if (listItem == null){
            return false;
        }
        boolean isVideo = false;
        String audioPath = listItem.getAudioPath();
        if (!TextUtils.isEmpty(audioPath) && audioPath.contains("mp4")){
            isVideo = true;
        }
        return isVideo;
    }

    /**
     * Reads the track length in milliseconds from the file metadata; video items return 0 without
     * opening the file.
     */
    private int getAudioDuration(TourSubStop listItem){
        int duration = 0;
        if (isVideoPath(listItem)){
            return duration;
        }
        Uri uri = Uri.parse(listItem.getAudioPath());
        try {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(activity, uri);
            String durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A missing duration makes parseInt throw a NumberFormatException, which the
            // RuntimeException catch turns into a 0 duration.
            duration = Integer.parseInt(durationStr);
        }catch (RuntimeException e){
                FileLog.d(TAG,"getAudioDuration result in runtimeException"+e);
        }
        return duration;
    }

    /**
     * Works on the viewHolder field and the listItem field; a_ViewHolder is not read, and the
     * position only drives the tags and the play-state comparison.
     */
    private void setupView(final ViewHolder a_ViewHolder, final int a_Position) {


        loadImageIntoView(listItem.getImagePath(), viewHolder.mSubstopIcon,
                expectedWidth, expectedHeight, R.drawable.default_picture_nothumb,
                viewHolder.mSubstopIconLoader);

        // The position is stored under a key, so the icon's plain tag slot stays free; onClick
        // reads it back with the same key.
        viewHolder.mSubstopIcon.setTag(R.id.substop_image_view, a_Position);
        viewHolder.mEnlargeIcon.setTag(a_Position);
        viewHolder.mSubstopTitle.setText(String.format("%s %s", listItem.getNumber(), listItem.getTitle()));
        TypefaceUtils.setTypeFace(viewHolder.mSubstopTitle, 0);
        viewHolder.mMusicProgressBar.setOnSeekBarChangeListener(this);

        FileLog.d(TAG ,"Passing Progress bar to pause button mMusicProgressBar :"+viewHolder.mMusicProgressBar.getId()  );
        // The playing row is bound with no runnable, e.g. after the adapter was rebuilt: the
        // service that onDestroy parked in the audio manager is reattached.
        if (a_Position == playingPosition && playerProgressRunnable == null) {

            FileLog.e(TAG, "playing position :" + playingPosition + "a_Position :" + a_Position);
            resumeMusicView(viewHolder.mMusicProgressBar, viewHolder.mTooglePlaybackButton,
                    viewHolder.lblTotalLength,viewHolder.lblCurrentPosition);

        } else if (a_Position == playingPosition && playerProgressRunnable != null) {

            FileLog.e(TAG, "playing position :" + playingPosition + "a_Position :" + a_Position);

            if (isVideoPath(listItem)) {
                FileLog.e(TAG, "playing position :" + playingPosition + " is of video item");
            } else {

                playerProgressRunnable.mBarToUpdate = viewHolder.mMusicProgressBar;
                playerProgressRunnable.mImageToUpdate = viewHolder.mTooglePlaybackButton;
                playerProgressRunnable.lblTotalLength = viewHolder.lblTotalLength;
                playerProgressRunnable.lblCurrentPosition = viewHolder.lblCurrentPosition;

                viewHolder.mMusicProgressBar.setProgress(currentPosition);
                loadImageIntoView(appConfigurationManager.getTourPauseButtonPath(), viewHolder.mTooglePlaybackButton,
                        mediaControlWidth,mediaControlHeight,R.drawable.icon_pause,null);

            }
        } else if (playerProgressRunnable != null && a_Position != playingPosition) {

            FileLog.e(TAG, "playing position :" + playingPosition + "a_Position :" + a_Position);
            viewHolder.mMusicProgressBar.setProgress(0);

            loadImageIntoView(appConfigurationManager.getTourPlayButtonPath(), viewHolder.mTooglePlaybackButton,
                    mediaControlWidth,mediaControlHeight,R.drawable.icon_play,null);

            // The runnable is detached only when it still points at these exact widgets, so later
            // progress updates do not draw into a row that now shows another item.
            if (playerProgressRunnable.mBarToUpdate == viewHolder.mMusicProgressBar) {
                playerProgressRunnable.mBarToUpdate = null;
            }
            if (playerProgressRunnable.mImageToUpdate == viewHolder.mTooglePlaybackButton) {
                playerProgressRunnable.mImageToUpdate = null;
            }
        }
        if (!isVideoPath(listItem)) {
            int totalDuration = getAudioDuration(listItem);
            viewHolder.lblTotalLength.setText(PlayerProgressRunnable.getTimeTextFromMS(totalDuration));
            // Total milliseconds are stored on the elapsed label; handlers compute elapsed text as
            // total*progress/100, e.g. 200000 ms at progress 25 gives 50000 ms.
            viewHolder.lblCurrentPosition.setTag(totalDuration);
        }
        // The ViewTag carries the position and this row's widgets, so a tap on the toggle acts on
        // the row that was tapped.
        viewHolder.mTooglePlaybackButton.setTag(new ViewTag(a_Position, viewHolder.mMusicProgressBar,
                viewHolder.mTooglePlaybackButton, viewHolder.lblCurrentPosition,viewHolder.lblTotalLength));
        viewHolder.mMoreIconButton.setTag(a_Position);
    }

    /**
     * Reattaches the row to the service registered as "substop_playback" in the SubstopActivity
     * audio manager; nothing happens for any other host activity.
     */
    private void resumeMusicView(final SeekBar progressBar, final ImageView togglePlayback
            , final TextView aLblTotalLength, final TextView aLblCurrentPosition) {

        FileLog.d(TAG, "resumeMusicView progressBar - " + progressBar + " and togglePlayback -" + togglePlayback);

        if (progressBar == null) {
            return;
        }

        progressBar.setOnSeekBarChangeListener(this);
        progressBar.setProgress(0);
        // Progress and max are cleared before the runnable sets real values, so stale numbers from
        // a recycled row do not show.
        progressBar.setMax(0);

        if (activity instanceof SubstopActivity){

            MusicService service = ((SubstopActivity) activity).getAudioManager().getService("substop_playback");
            setMusicService(service, progressBar, togglePlayback);
            ((SubstopActivity) activity).getAudioManager().setSubstopIndex(playingPosition);

            playerProgressRunnable = new PlayerProgressRunnable(progressBar, null, null, null);
            playerProgressRunnable.mBarToUpdate = progressBar;
            playerProgressRunnable.mImageToUpdate = togglePlayback;
            playerProgressRunnable.lblCurrentPosition = aLblCurrentPosition;
            playerProgressRunnable.lblTotalLength = aLblTotalLength;
            // Seeds the runnable with the service's duration and position, so the bar is drawn
            // right away rather than at the next progress callback.
            playerProgressRunnable.setParams(service.getProperDuration(), service.getCurrentPlayPosition());
            activity.runOnUiThread(playerProgressRunnable);
            updatePlayPauseMusicPlayerButton(playerProgressRunnable.mBarToUpdate, playerProgressRunnable.mImageToUpdate);
        }
    }

    /**
     * Creates a new MusicService and runnable bound to the tapped row; the caller must already
     * have stopped and released the previous service.
     */
    private void initMusicView(final SeekBar a_ProgressBar, final ImageView a_TogglePlayback,
                               final TextView lblCurrentPosition,
                               final TextView lblTotalLength) {

        FileLog.d(TAG, "initMusicView a_ProgressBar - " + a_ProgressBar + " and a_TogglePlayback -" + a_TogglePlayback);

        if (a_ProgressBar == null) {
            return;
        }

        // The listener is added here as well as in setupView, so the row reports seek releases
        // even when it is set up outside getView.
        a_ProgressBar.setOnSeekBarChangeListener(this);

        a_ProgressBar.setProgress(0);
        a_ProgressBar.setMax(0);
        setMusicService(new MusicService(activity), a_ProgressBar, a_TogglePlayback);
        playerProgressRunnable = new PlayerProgressRunnable(a_ProgressBar, a_TogglePlayback, lblCurrentPosition,lblTotalLength);
    }

    /**
     * Sends each click to a handler by view id; the toggle, more, image and enlarge views all use
     * this adapter as their listener.
     */
    @Override
    public void onClick(final View a_View) {

        int viewId = a_View.getId();
        FileLog.d(TAG, "onClick called" + viewId);
        if (viewId == R.id.substop_audio_toggle) {

            ViewTag tag = (ViewTag) a_View.getTag();

            // The host activity is told about the toggle before this adapter changes its own
            // playback state.
            if (activity instanceof SubstopActivity){
                ((SubstopActivity)activity).manageAudioPlaybackForStop();
            }
            manageAudioPlaybackForPosition(tag);

        } else if (viewId == R.id.substop_more_menu_button) {

            Integer integer = (Integer) a_View.getTag();

            // When the tag is null the previous selectedSubStop is kept, and if there was none the
            // transcript call below throws.
            if (integer != null) {
                selectedSubStop = null;
                selectedSubStop = listData.get(integer);
            }
            showTranscript(selectedSubStop.getTranscript(),selectedSubStop);

        } else if (viewId == R.id.substop_image_view) {
            Integer position = (Integer) a_View.getTag(R.id.substop_image_view);

            enlargeImage(a_View, position);
        }else if (viewId == R.id.substop_enlarge_button) {

            Integer position = (Integer) a_View.getTag();
            enlargeImage(a_View, position);
        }
    }

    /**
     * Shows a pause icon while the service is preparing or playing and a play icon in any other
     * state; when stopped, the bar and elapsed label are also reset.
     */
    private void updatePlayPauseMusicPlayerButton(SeekBar a_ProgressBar, ImageView a_TogglePlayback) {

        FileLog.d(TAG, "updatePlayPauseMusicPlayerButton a_ProgressBar - " + a_ProgressBar + " and a_TogglePlayback -" + a_TogglePlayback);
        if (a_TogglePlayback == null) {
            return;
        }
        if (musicService == null) {
            return;
        }
        if (musicService.getState() == State.Preparing || musicService.getState() == State.Playing) {

            loadImageIntoView(appConfigurationManager.getTourPauseButtonPath(), a_TogglePlayback,
                    mediaControlWidth,mediaControlHeight,R.drawable.icon_pause,null);

        } else {
            if (musicService.getState() == State.Stopped) {
                if (a_ProgressBar != null) {
                    a_ProgressBar.setProgress(0);
                    a_ProgressBar.setMax(0);

                    if (a_ProgressBar.getTag() != null) {
                        TextView textView = (TextView) a_ProgressBar.getTag();
                        if (textView != null) {
                            // Progress was just set to 0, so the label always shows the time text
                            // for 0 ms.
                            textView.setText(PlayerProgressRunnable.getTimeTextFromMS(((Integer) textView.getTag()) * a_ProgressBar.getProgress() / 100));
                        }
                    }
                }
            }
            loadImageIntoView(appConfigurationManager.getTourPlayButtonPath(), a_TogglePlayback,
                    mediaControlWidth,mediaControlHeight,R.drawable.icon_play,null);
        }
    }


    /**
     * Unregisters from the old service before switching, so one adapter never gets callbacks from
     * two services.
     */
    private void setMusicService(MusicService a_MusicService, SeekBar a_ProgressBar, ImageView a_TogglePlayback) {
        if (musicService != null) {
            musicService.removeMusicPlayerListener(this);
        }
        musicService = a_MusicService;
        if (musicService != null) {
            musicService.addMusicPlayerListener(this);
            updatePlayPauseMusicPlayerButton(a_ProgressBar, a_TogglePlayback);
        }
    }

    @Override
    public void scrollToCurrentPlayingSong(String a_DescriptionItem) {

    }

    /**
     * Callbacks are posted to the Handler built when the adapter was created, so the view updates
     * run on that thread.
     */
    @Override
    public void onMusicPlayerStatusChanged(final State a_State) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Other states such as Preparing are ignored here; the button changes only once
                // the state settles.
                if (a_State == State.Playing || a_State == State.Paused || a_State == State.Stopped) {
                    if (playerProgressRunnable != null) {

                        if (a_State == State.Stopped) {
                            // A stopped service means no row is playing anymore, so a later rebind
                            // shows every row as idle.
                            setPlayingPosition(-1);
                        }

                        if (activity instanceof SubstopActivity){
                            ((SubstopActivity)activity).notifyMediaStateUpdate(a_State == State.Playing,selectedSubStopName);
                        }

                        updatePlayPauseMusicPlayerButton(playerProgressRunnable.mBarToUpdate,
                                playerProgressRunnable.mImageToUpdate);


                    }
                }
            }
        });
    }

    @Override
    public void onMusicPlayerProgressChanged(String a_DescriptionItem, int a_DurationMiliseconds, int a_CurrentPositionMiliseconds) {

        currentPosition = a_CurrentPositionMiliseconds;
        if (playerProgressRunnable == null) {
            return;
        }

        playerProgressRunnable.setParams(a_DurationMiliseconds, a_CurrentPositionMiliseconds);
        activity.runOnUiThread(playerProgressRunnable);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Only the end of a drag is handled; the label is refreshed from the final progress and a seek
     * is sent.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        if (playerProgressRunnable != null) {
            // Clears the tracking flag so the runnable resumes moving the bar after the user lets
            // go.
            playerProgressRunnable.mTrackingTouchFlag = false;
        }

        if (seekBar.getTag() != null) {

            TextView textView = (TextView) seekBar.getTag();
            if (textView != null && textView.getTag() != null) {
                textView.setText(PlayerProgressRunnable.getTimeTextFromMS(((Integer) textView.getTag()) * seekBar.getProgress() / 100));
            }
        }

        // Seeks only when the released bar is the one the runnable drives, so dragging a
        // non-playing row's bar changes nothing in playback.
        if (musicService != null && playerProgressRunnable != null
                && playerProgressRunnable.mBarToUpdate == seekBar) {
            musicService.processSeekRequest(seekBar.getProgress());
        }

    }

    /**
     * Must be called by the owner when the screen closes; the service is handed to the audio
     * manager instead of being destroyed, so audio can keep playing and resumeMusicView can
     * reattach it.
     */
    public void onDestroy() {
        if (musicService != null) {

            if (activity instanceof SubstopActivity){
                ((SubstopActivity) activity).getAudioManager().addService("substop_playback", musicService);
                ((SubstopActivity) activity).getAudioManager().setSubstopIndex(playingPosition);
            }

            musicService.removeMusicPlayerListener(this);
            musicService = null;
        }
        // Clearing the thumbnail drops the drawable held by the last bound row.
        if (viewHolder != null) {

            if (viewHolder.mSubstopIcon != null) {
                viewHolder.mSubstopIcon.setImageDrawable(null);
                viewHolder = null;
            }

        }

        if (listItem != null) {

            listItem = null;
        }

        // After this, getCount and getView would throw, so the adapter must not be bound to a list
        // again.
        if (listData != null) {

            listData = null;
        }

    }

    /**
     * Snapshot of one row's position and playback widgets, stored as the toggle button's tag.
     */
    public static class ViewTag {

        int position;

        SeekBar progress;
        ImageView togglePlayback;
        TextView lblCurrentPosition,lblTotalLength;

        ViewTag(int a_Position, SeekBar a_Progress, ImageView a_TogglePlayback,
                final TextView aLblCurrentPosition,
                final TextView aLblTotalLength) {

            // The log line calls getId on both the seek bar and the toggle, so neither may be
            // null.
            FileLog.d(TAG,"Initializing Progress bar inside ViewTag :"+a_Progress.getId()+" a_TogglePlayback:"+a_TogglePlayback.getId());
            position = a_Position;
            progress = a_Progress;
            togglePlayback = a_TogglePlayback;
            lblCurrentPosition = aLblCurrentPosition;
            lblTotalLength = aLblTotalLength;
        }
    }

    /**
     * Sets which row counts as playing; a value of -1 marks none.
     */
    public void setPlayingPosition(int a_Position) {
        FileLog.d(TAG,"playing position  "+a_Position);
        playingPosition = a_Position;

    }
    /**
     * Tapping another row stops and destroys the current service, then starts audio or video for
     * the new row; tapping the playing row sends a pause request to the service.
     */
    private void manageAudioPlaybackForPosition(ViewTag a_ViewTag) {

        if (a_ViewTag != null) {
            int clickPosition = a_ViewTag.position;
            TourSubStop listItem = this.listData.get(a_ViewTag.position);

            sendClickEventTracking("Toggle Substop Audio",listItem.getNumber()
            );

            FileLog.d(TAG,"clickPosition "+clickPosition+" and mPlayingPosition:"+playingPosition);

            //if user clicks on a different sub stop item
            if (clickPosition != playingPosition) {

                // Set first, so setupView calls made during the stop below already treat the new
                // row as the playing one.
                setPlayingPosition(clickPosition);
                if (musicService != null) {
                    // The listener is removed before the stop, so the old service's Stopped
                    // callback does not reset playingPosition to -1 for the row just chosen.
                    musicService.removeMusicPlayerListener(this);
                    musicService.processStopRequest();
                    if (playerProgressRunnable != null) {
                        // The old row's button is refreshed while the runnable still points at it,
                        // and only then are the references cleared.
                        updatePlayPauseMusicPlayerButton(playerProgressRunnable.mBarToUpdate,
                                playerProgressRunnable.mImageToUpdate);
                        playerProgressRunnable.mBarToUpdate = null;
                        playerProgressRunnable.mImageToUpdate = null;
                        playerProgressRunnable.lblCurrentPosition = null;
                        playerProgressRunnable.lblTotalLength = null;
                        playerProgressRunnable = null;
                    }

                    musicService.destroy();
                    musicService = null;
                }

                // launch video player as full screen
                if (isVideoPath(listItem)) {
                    // Video rows never count as playing in this list; playback moves to the
                    // full-screen player.
                    setPlayingPosition(-1);
                    openFullScreenVideoPlayer(listItem);

                } else {

                    FileLog.d(TAG,"calling initMusicView "+a_ViewTag.position);
                    initMusicView(a_ViewTag.progress, a_ViewTag.togglePlayback,
                            a_ViewTag.lblCurrentPosition, a_ViewTag.lblTotalLength);

                    // Saved for the status callbacks, which pass this name to the host activity.
                    selectedSubStopName = String.format("%s %s", listItem.getNumber(), listItem.getTitle());

                    // Seeks to the bar's current progress before starting, so a position dragged
                    // before the first play is kept.
                    musicService.processSeekRequest(a_ViewTag.progress.getProgress());
                    musicService.processTogglePlaybackRequest(listItem.getAudioPath());
                }

            } else {

                if (musicService != null) {
                    musicService.processPauseRequest();
                }
            }
        }
    }

    /**
     * Logs the click, then opens the transcript popup with request code 1001, but only in a
     * SubstopActivity whose visit flag is set and only for a non-null transcript.
     */
    private void showTranscript(String aTranscript,TourSubStop aTourSubStop) {

        FileLog.d(TAG, "showTranscript for room : " + aTranscript);

        sendClickEventTracking("View Substop Transcript",aTourSubStop.getNumber()
                );

        if (activity instanceof SubstopActivity){
            boolean visitationFlag = ((SubstopActivity)activity).isVisitTranscript();
            if (aTranscript != null && visitationFlag) {
                ((SubstopActivity)activity).setVisitTranscript(false);

                TranscriptPopupActivity.launchPopupForResult(activity,aTranscript,copyrightText, 1001);
            }
        }
    }

    /**
     * Logs the click and asks a SubstopActivity host to zoom from this thumbnail into the item's
     * full image; -1 means no valid row.
     */
    private void enlargeImage(View a_View, int position) {

        if (position == -1) {
            return;
        }
        selectedSubStop = null;
        TourSubStop listItem = this.listData.get(position);

        sendClickEventTracking("Enlarge Substop Image", listItem.getNumber());

        if (activity instanceof SubstopActivity){
            ((SubstopActivity) activity).zoomImageFromThumb(a_View, listItem.getImagePath());
        }
    }

    /**
     * Reports a tap to the instrumentation of the app-wide SmartMansionApplication, labelled with
     * the sub-stop number.
     */
    private void sendClickEventTracking(final String action, final String actionLabel) {
        SmartMansionApplication application = ((SmartMansionApplication) activity.getApplicationContext());
        application.getInstrumentation().buttonClick(action, actionLabel);
    }


    /**
     * Computes the thumbnail and media control sizes from the display metrics.
     */
    private void initGlide() {

        DisplayMetrics displaymetrics = new DisplayMetrics();
        WindowManager windowManager = activity.getWindowManager();

        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(displaymetrics);
        // Get display dimentions
        int heightWindow = displaymetrics.heightPixels;
        int widhtWindow = displaymetrics.widthPixels;
        // Thumbnails are a quarter of the screen height and a third of its width, e.g. a 1080x1920
        // screen gives 360x480.
        expectedHeight = ((heightWindow / 4));
        expectedWidth = ((widhtWindow / 3));

        mediaControlWidth = activity.getResources().getDimensionPixelSize(R.dimen.play_audio_button_width);
        mediaControlHeight = activity.getResources().getDimensionPixelSize(R.dimen.play_audio_button_height);

    }

    /**
     * Loads an image through GlideHelper and hides the optional loading spinner when the load
     * ends, whether it succeeded or failed.
     */
    private void loadImageIntoView(final String imagePath, final ImageView imageView,
                                   final int width, final int height,
                                   final int defaultResId, final ProgressBar progressBar){

        glideHelper.loadLocalThumbnailBitmap(imagePath, imageView, width, height, defaultResId, new RequestListener<Drawable>() {

            @Override
            public boolean onLoadFailed(GlideException e, Object model,
                                        Target<Drawable> target, boolean isFirstResource) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                // Returning false lets Glide go on with its normal handling and show the fallback
                // drawable.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model,
                                           Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                // Returning false lets Glide place the loaded drawable into the ImageView itself.
                return false;
            }
        },false,false);

    }

    /**
     * Starts MediaPlayerActivity with request code 100, passing the item's media path and a flag
     * to begin playing at once.
     */
    private void openFullScreenVideoPlayer(TourSubStop subStop){

        // The orientation is locked before the path check, so it changes even when no player is
        // started.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        if (subStop != null && !TextUtils.isEmpty(subStop.getAudioPath())){

            Intent videoIntent = new Intent(activity, MediaPlayerActivity.class);
            videoIntent.putExtra("extra_media_url", subStop.getAudioPath());
            videoIntent.putExtra("extra_media_is_playing", true);
            activity.startActivityForResult(videoIntent,100);
        }
    }

    /**
     * Public entry point for the host to send a pause request to the current service; it does
     * nothing when no service exists.
     */
    public void toggleSubStopAudio(){

        if (musicService != null) {
            musicService.processPauseRequest();
        }

    }
}
