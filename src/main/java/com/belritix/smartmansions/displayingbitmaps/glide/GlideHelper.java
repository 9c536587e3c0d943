/*
 * Wraps Glide image requests into an ImageView or a custom target, all built on the context given
 * at construction. Each loader builds RequestOptions for disk caching, placeholder, size and
 * scaling, then hands the URL and options to Glide.with(context). The two thumbnail variants
 * differ only in disk-cache strategy and in who listens for completion. The local loader adds an
 * empty-URL path that sets the placeholder directly, and a resource id of -1 means no placeholder.
 */
package com.belritix.smartmansions.displayingbitmaps.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;

public class GlideHelper {
  private static final String TAG = "GlideHelper";
  /**
   * This is taken from the context once and used only to resolve placeholder drawables.
   */
  private final Resources resources;
  private final Context context;

  public GlideHelper(final Context context) {
    this.context = context;
    this.resources = context.getResources();
  }

  /**
   * DiskCacheStrategy.NONE skips the disk cache, so every call fetches the image again; the
   * caller's listener gets the outcome.
   */
  public void loadThumbnailBitmapWithoutCache(final String imageUrl, final ImageView imageView, final int reqWidth,
                                              final int reqHeight, final int defaultImageResId,
                                              final RequestListener<Drawable> listener) {
    loadThumbnailBitmap(
            imageUrl, imageView, reqWidth, reqHeight, defaultImageResId, DiskCacheStrategy.NONE, listener);
  }

  public void loadThumbnailBitmapWithCache(final String imageUrl, final ImageView imageView, final int reqWidth,
                                           final int reqHeight, final int defaultImageResId,
                                           final ProgressBar imageLoadingView) {

    // The progress view is shown before the request starts, and the listener below hides it on
    // both success and failure.
    if (imageLoadingView != null) {
      imageLoadingView.setVisibility(View.VISIBLE);
    }

    GlideHelper.this.loadThumbnailBitmap(
            imageUrl, imageView, reqWidth, reqHeight, defaultImageResId, DiskCacheStrategy.ALL,
            new RequestListener<Drawable>() {
              @Override
              public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                if (imageLoadingView != null) {
                  imageLoadingView.setVisibility(View.GONE);
                }
                // Returning false lets Glide go on handling the result itself, so this listener
                // only toggles the progress view.
                return false;
              }

              @Override
              public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (imageLoadingView != null) {
                  imageLoadingView.setVisibility(View.GONE);
                }
                return false;
              }
            });
  }

  public void loadThumbnailBitmap(final String imageUrl, final ImageView imageView,
                                  final int reqWidth, final int reqHeight, final int defaultImageResId,
                                  final DiskCacheStrategy diskCacheStrategy,
                                  final RequestListener<Drawable> listener) {

    // The memory cache is always skipped, so a repeat load comes from disk or the network,
    // depending on the strategy passed in.
    RequestOptions options = new RequestOptions()
            .diskCacheStrategy(diskCacheStrategy)
            .skipMemoryCache(true)
            .dontTransform()
            .placeholder(defaultImageResId).fitCenter()
            .priority(Priority.HIGH);

    // The size is overridden only when both dimensions are positive; for example, 200 by 0 leaves
    // sizing to Glide.
    if (reqWidth > 0 && reqHeight > 0) {
      options = options.override(reqWidth, reqHeight);
    }

    Glide.with(this.context)
            .load(imageUrl)
            .listener(listener)
            .apply(options)
            .into(imageView);
  }

  public void loadLocalThumbnailBitmap(final String imageUrl, final ImageView imageView,
                                       final int reqWidth, final int reqHeight, final int defaultImageResId,
                                       final RequestListener<Drawable> listener, boolean centerCrop,
                                       boolean fitCenter) {

    Drawable placeHolderDrawable = null;
    // Both a null URL and an empty URL take the else branch.
    if (!TextUtils.isEmpty(imageUrl)) {

      RequestOptions options = new RequestOptions()
              .diskCacheStrategy(DiskCacheStrategy.ALL);

      // The placeholder is first resolved as a drawable. The raw resource id is a fallback, used
      // only when that returns null and the id is not -1.
      placeHolderDrawable = getDrawableFromResource(defaultImageResId);

      RequestBuilder<Drawable> requestBuilder = Glide.with(this.context).load(imageUrl)
              .listener(listener);
      if (placeHolderDrawable != null) {
        options = options.placeholder(placeHolderDrawable);
      } else if(defaultImageResId != -1) {
        options = options.placeholder(defaultImageResId);
      }

      // Here any non-zero pair overrides the size, whereas loadThumbnailBitmap requires both
      // values to be positive.
      if (reqWidth != 0 && reqHeight != 0) {
        options = options.override(reqWidth, reqHeight);
      }

      if (fitCenter) {
        options = options.fitCenter();
      }
      // When both flags are set, centerCrop is added after fitCenter.
      if (centerCrop) {
        options = options.centerCrop();
      }
      // dontTransform is applied only when neither fitCenter nor centerCrop was requested
      // above.
      RequestOptions requestOptions = (fitCenter || centerCrop) ? options : options.dontTransform();
      requestBuilder.apply(requestOptions).into(imageView);
    } else {
      Log.d(TAG, "URL is empty set default placeholder");
      // No Glide request is made here. The placeholder is set straight on the view, and with -1
      // the view is left unchanged.
      placeHolderDrawable = getDrawableFromResource(defaultImageResId);
      if (placeHolderDrawable != null) {
        imageView.setImageDrawable(placeHolderDrawable);
      } else if(defaultImageResId != -1){
        imageView.setImageResource(defaultImageResId);
      }
    }
  }

  /**
   * Returns null for -1. Otherwise it resolves the drawable against a fresh theme from
   * Resources.newTheme with no style applied, so the calling screen's theme attributes are not
   * used.
   */
  private Drawable getDrawableFromResource(int imageId) {
    if (imageId == -1) {
      return null;
    }
    Resources.Theme theme = this.resources.newTheme();
    return ResourcesCompat.getDrawable(this.resources, imageId, theme);
  }

  /**
   * Glide clears any request on the view; a null view is ignored.
   */
  public void clear(final ImageView imageView) {
    if (imageView != null) {
      Glide.with(this.context).clear(imageView);
    }
  }

  public void loadThumbnailBitmapWithCacheIntoCustomTarget(final String imageUrl, final ProgressBar imageLoadingView,
                                                           final boolean fitCenter, final boolean centerCrop,
                                                           final CustomTarget<Drawable> customTarget) {

    if (imageLoadingView != null) {
      imageLoadingView.setVisibility(View.VISIBLE);
    }

    // With a null or empty URL, only a log line is written and the custom target gets no
    // callbacks.
    if (!TextUtils.isEmpty(imageUrl)) {
      com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
      RequestBuilder<Drawable> requestBuilder = Glide.with(this.context).load(imageUrl);
      if (fitCenter) {
        options = options.fitCenter();
      }
      if (centerCrop) {
        options = options.centerCrop();
      }
      RequestOptions requestOptions = (fitCenter || centerCrop) ? options : options.dontTransform();
      // The result goes to the caller's CustomTarget rather than an ImageView, so showing the
      // image is up to that target.
      requestBuilder.apply(requestOptions).into(customTarget);
    } else {
      Log.d(TAG, "URL is empty set default placeholder");
    }
  }

}
