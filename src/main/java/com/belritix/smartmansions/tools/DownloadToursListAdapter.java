/*
 * Binds the tour list of the download popup and drives a single download at a time through
 * DownloadService. A tap on a row's button either opens the tour, stops the running download, or
 * starts a new one by sending an Intent that carries a DownloadResultReceiver. The service's
 * results come back to onReceiveResult, which updates the row found through mDownloadingPosition.
 * That index is the only shared download state: it gates every other row's button and is cleared
 * by endDownload. Row items are mutated in place and notifyDataSetChanged redraws them.
 */
package com.belritix.smartmansions.tools;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belritix.smartmansions.DownloadToursPopupActivity;
import com.belritix.smartmansions.R;
import com.belritix.smartmansions.app.SmartMansion;
import com.belritix.smartmansions.service.DownloadResultReceiver;
import com.belritix.smartmansions.service.DownloadService;
import com.belritix.smartmansions.utils.DownloadTourListItem;
import com.belritix.smartmansions.utils.FileLog;

import java.io.File;
import java.util.ArrayList;

/**
 * The rows of the tour download popup: a tour on the device opens (a long press offers to delete
 * it), one that is not downloads through DownloadService with its progress shown in the row; one
 * download at a time. With auto start, the row at the given position downloads once the screen is set up.
 */
public class DownloadToursListAdapter extends ArrayAdapter<DownloadTourListItem> implements DownloadResultReceiver.Receiver {

    private static final String TAG = "DownloadToursListAdapter";

    private final DownloadToursPopupActivity mActivity;
    private final int mLayout;
    private final ArrayList<DownloadTourListItem> mItems;
    /**
     * Index into mItems of the row being downloaded, or -1 when idle; reading it and getView both
     * assume the list is not reordered during a download.
     */
    private int mDownloadingPosition = -1;
    /**
     * Tour name from the last open tap or download start; goToTour uses it once the activity has
     * its permissions.
     */
    private String mSelectedTourName;

    public DownloadToursListAdapter(final DownloadToursPopupActivity activity, final int layout,
                                    final ArrayList<DownloadTourListItem> items,
                                    final boolean autoStart, final int autoStartPosition) {
        // The superclass gets its own empty list, and setListData fills it with the same items,
        // while getView reads mItems directly.
        super(activity, layout, new ArrayList<DownloadTourListItem>());
        mActivity = activity;
        mLayout = layout;
        mItems = new ArrayList<>();
        setListData(items);
        // Auto start is skipped for an out-of-range position or a tour whose content is already
        // present.
        if (autoStart && autoStartPosition >= 0 && autoStartPosition < mItems.size()
                && !mItems.get(autoStartPosition).isContentAvailable()) {
            // after the activity's onCreate, which sets up the cancel button that the start shows
            new Handler().post(() -> startDownloadFile(autoStartPosition));
        }
    }

    /**
     * Replaces both lists with the new items. The downloading flag is then set again on the item
     * at the same index, so a refresh during a download keeps showing its progress bar and Stop
     * button.
     */
    public void setListData(final ArrayList<DownloadTourListItem> items) {
        mItems.clear();
        mItems.addAll(items);
        clear();
        addAll(mItems);
        if (mDownloadingPosition >= 0 && mDownloadingPosition < mItems.size()) {
            mItems.get(mDownloadingPosition).setDownloading(true);
        }
    }

    public void refreshView() {
        notifyDataSetChanged();
    }

    /**
     * After a delete, the row falls back to not available, and its button becomes Download on the
     * redraw.
     */
    public void refreshView(final boolean deleted, final int position) {
        if (deleted && position >= 0 && position < mItems.size()) {
            mItems.get(position).setContentAvailable(false);
        }
        notifyDataSetChanged();
    }

    public boolean isDownloadInProgress() {
        return mDownloadingPosition >= 0;
    }

    public int getDownloadingPosition() {
        return mDownloadingPosition;
    }

    /** Opens the tour last chosen in the list (after the permissions it needed were granted). */
    public void goToTour() {
        if (mSelectedTourName != null) {
            mActivity.goToTour(mSelectedTourName);
        }
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // Reuses the recycled row when there is one; every field below is set each time so no
        // state from a previous position shows.
        final View view = convertView != null ? convertView
                : LayoutInflater.from(mActivity).inflate(mLayout, parent, false);
        final DownloadTourListItem item = mItems.get(position);
        ((ImageView) view.findViewById(R.id.download_tour_icon)).setImageResource(item.getIconId());
        ((TextView) view.findViewById(R.id.download_tour_name)).setText(item.getDisplayName());
        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.download_tour_progress);
        progressBar.setVisibility(item.isDownloading() ? View.VISIBLE : View.GONE);
        progressBar.setProgress(item.getProgress());
        final Button action = (Button) view.findViewById(R.id.download_tour_action);
        // Order matters: available content always shows Open, even if the downloading flag is set;
        // otherwise a running download shows Stop, and anything else shows Download.
        action.setText(item.isContentAvailable() ? R.string.download_tour_open
                : item.isDownloading() ? R.string.download_tour_stop : R.string.download_tour_download);
        // While another row downloads, a row without content is disabled. Example: row 2
        // downloading leaves row 0 (not downloaded) disabled, while rows with content and row 2
        // itself stay usable.
        action.setEnabled(item.isContentAvailable() || item.isDownloading() || !isDownloadInProgress());
        // Listeners are set again on every bind because a recycled view may now stand for a
        // different position.
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onActionClicked(position);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View v) {
                // Consumes the long press only for downloaded tours; returning false lets the list
                // handle it as usual.
                if (item.isContentAvailable()) {
                    mActivity.showDeleteConfirmationPopup(item.getDisplayName(), item.getTourName(), position);
                    return true;
                }
                return false;
            }
        });
        return view;
    }

    /**
     * Repeats the enable rules of getView, so a stale click on a disabled-looking row cannot start
     * a second download.
     */
    private void onActionClicked(final int position) {
        final DownloadTourListItem item = mItems.get(position);
        if (item.isContentAvailable()) {
            mSelectedTourName = item.getTourName();
            mActivity.goToTour(item.getTourName());
        } else if (item.isDownloading()) {
            stopDownloadFile(position);
        } else if (!isDownloadInProgress()) {
            startDownloadFile(position);
        }
    }

    /**
     * Does nothing when the activity has no URL for the tour. The file name is the text after the
     * URL's last slash, so ".../tours/castle.zip" becomes <content storage>/download/castle.zip; a
     * URL without a slash uses the whole string.
     */
    private void startDownloadFile(final int position) {
        final DownloadTourListItem item = mItems.get(position);
        final String url = mActivity.getDownloadPath(item.getTourName());
        if (url == null) {
            return;
        }
        FileLog.d(TAG, "startDownloadFile " + url);
        final File downloadFolder = new File(SmartMansion.getContentStoragePath() + "/download");
        downloadFolder.mkdirs();
        // The Handler binds to the calling thread's looper (the main thread for clicks and the
        // posted auto start), so results reach onReceiveResult there.
        final DownloadResultReceiver receiver = new DownloadResultReceiver(new Handler());
        receiver.setReceiver(this);
        final Intent intent = new Intent(mActivity, DownloadService.class);
        intent.putExtra(DownloadService.EXTRA_URL_TO_DOWNLOAD, url);
        intent.putExtra(DownloadService.EXTRA_RECEIVER, receiver);
        intent.putExtra(DownloadService.EXTRA_FILE_PATH_DOWNLOAD,
                new File(downloadFolder, url.substring(url.lastIndexOf('/') + 1)).getAbsolutePath());
        intent.putExtra(DownloadService.EXTRA_FILE_POSITION_DOWNLOAD, position);
        // The row state is set before startService, so the first result already finds
        // mDownloadingPosition pointing at this row.
        mDownloadingPosition = position;
        mSelectedTourName = item.getTourName();
        item.setDownloading(true);
        item.setProgress(0);
        mActivity.toggleDownloadCancel(View.VISIBLE);
        mActivity.startService(intent);
        notifyDataSetChanged();
    }

    /** Asks the download service to stop; the row is reset when the service reports the end. */
    public void stopDownloadFile(final int position) {
        FileLog.d(TAG, "stopDownloadFile " + position);
        final Intent intent = new Intent("stop");
        intent.setPackage(mActivity.getPackageName());
        mActivity.sendBroadcast(intent);
    }

    @Override
    public void onReceiveResult(final int resultCode, final Bundle resultData) {
        // Results that arrive after endDownload, or for an index outside the current list, are
        // ignored.
        if (mDownloadingPosition < 0 || mDownloadingPosition >= mItems.size()) {
            return;
        }
        final DownloadTourListItem item = mItems.get(mDownloadingPosition);
        switch (resultCode) {
            case DownloadService.STATUS_RUNNING: {
                // sizes[0] holds the bytes done and sizes[1] the total, both as decimal strings.
                // Example: 3,000,000 of 12,000,000 gives 12 while downloading, and 62 once
                // EXTRA_BUNDLE_PROCESS is present.
                final String[] sizes = resultData.getStringArray(DownloadService.EXTRA_BUNDLE_PROGRESS);
                if (sizes != null && sizes[0] != null && sizes[1] != null) {
                    final long total = Long.parseLong(sizes[1]);
                    final int percent = total > 0 ? (int) (Long.parseLong(sizes[0]) * 50 / total) : 0;
                    // download fills the first half of the bar, unzip the second
                    item.setProgress(resultData.getString(DownloadService.EXTRA_BUNDLE_PROCESS) != null ? 50 + percent : percent);
                    notifyDataSetChanged();
                }
                break;
            }
            // endDownload clears the download state first, so the button reads Open on the redraw
            // that follows; the activity is told last.
            case DownloadService.STATUS_FINISHED:
                endDownload(item);
                item.setContentAvailable(true);
                notifyDataSetChanged();
                mActivity.downloadComplete(item.getTourName());
                break;
            // On error the row only goes back to Download; the content stays not available.
            case DownloadService.STATUS_ERROR:
                endDownload(item);
                notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * The shared teardown for finished and failed downloads: it re-enables the other rows through
     * mDownloadingPosition and hides the popup's cancel control.
     */
    private void endDownload(final DownloadTourListItem item) {
        item.setDownloading(false);
        item.setProgress(0);
        mDownloadingPosition = -1;
        mActivity.toggleDownloadCancel(View.GONE);
    }
}
