/*
 * Glide request listener tied to a GlideImageView that calls the view's getListener on both
 * success and failure, then returns false.
 */
package app.ui;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import android.graphics.drawable.Drawable;

import com.base.view.GlideImageView;

public final class GlideLoadListener implements RequestListener<Drawable> {
   public final GlideImageView imageView;

   public GlideLoadListener(GlideImageView imageView) {
      this.imageView = imageView;
   }

   @Override
   public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
      Drawable drawable = (Drawable) resource;
      this.imageView.getListener();
      // Returning false tells Glide the event was not handled, so the target still receives the
      // loaded drawable.
      return false;
   }

   @Override
   public final boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
      this.imageView.getListener();
      // Returning false lets Glide still pass the failure on to the target, such as for its error
      // drawable.
      return false;
   }
}
