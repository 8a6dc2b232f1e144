package app.ui;

import ArgumentChecks.LoadException;

import imageload.LoadCallback;

import android.graphics.drawable.Drawable;

import com.base.view.GlideImageView;

public final class GlideLoadListener implements LoadCallback {
   public final GlideImageView imageView;

   public GlideLoadListener(GlideImageView imageView) {
      this.imageView = imageView;
   }

   @Override
   public final boolean onResourceReady(Object resource) {
      // Any resource that is not a Drawable throws ClassCastException here.
      Drawable drawable = (Drawable) resource;
      this.imageView.getListener();
      // Both outcomes return false.
      return false;
   }

   @Override
   public final boolean onLoadFailed(LoadException exception) {
      this.imageView.getListener();
      return false;
   }
}
