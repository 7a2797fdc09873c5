/*
 * A compound label view that inflates layout_analysis_label into itself and keeps the three
 * TextViews found there, so callers fill a title, a score and a bottom line through string
 * setters. Each setter writes only when its view reference is non-null, and the setTv methods swap
 * in other TextViews that later setter calls write to instead.
 */
package com.velvera.live.match.analysis;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvera.live.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AnalysisLabel extends LinearLayout {
   /**
    * Stays null if the inflated layout has no view with this id, and setBottom then does nothing.
    */
   @Nullable
   public TextView tvBottom;
   @Nullable
   public TextView tvScore;
   @Nullable
   public TextView tvTitle;

   public AnalysisLabel(@NotNull Context context) {
      super(context);
      // With this as root the inflated children are attached here and the root is returned, so the
      // three lookups search this label's new children.
      View view = inflate(this.getContext(), R.layout.layout_analysis_label, this);
      this.tvTitle = (TextView)view.findViewById(R.id.tvTitle);
      this.tvScore = (TextView)view.findViewById(R.id.tvScore);
      this.tvBottom = (TextView)view.findViewById(R.id.tvBottom);
   }

   /**
    * Used for XML inflation; it performs the same inflation and lookups as the single-argument
    * constructor.
    */
   public AnalysisLabel(@NotNull Context context, @Nullable AttributeSet attrs) {
      super(context, attrs);
      View view = inflate(this.getContext(), R.layout.layout_analysis_label, this);
      this.tvTitle = (TextView)view.findViewById(R.id.tvTitle);
      this.tvScore = (TextView)view.findViewById(R.id.tvScore);
      this.tvBottom = (TextView)view.findViewById(R.id.tvBottom);
   }

   @Nullable
   public final TextView getTvBottom() {
      return this.tvBottom;
   }

   @Nullable
   public final TextView getTvScore() {
      return this.tvScore;
   }

   @Nullable
   public final TextView getTvTitle() {
      return this.tvTitle;
   }

   public final void setBottom(@NotNull String bottom) {
      Intrinsics.checkNotNullParameter(bottom, "bottom");
      TextView tvBottom = this.tvBottom;
      if(tvBottom != null) {
         tvBottom.setText((CharSequence)bottom);
      }

   }

   public final void setScore(@NotNull String score) {
      Intrinsics.checkNotNullParameter(score, "score");
      TextView tvScore = this.tvScore;
      if(tvScore != null) {
         tvScore.setText((CharSequence)score);
      }

   }

   public final void setTitle(@NotNull String title) {
      Intrinsics.checkNotNullParameter(title, "title");
      TextView tvTitle = this.tvTitle;
      if(tvTitle != null) {
         tvTitle.setText((CharSequence)title);
      }

   }

   /**
    * Redirects later setBottom calls to the given view; the old view keeps whatever text it
    * already shows.
    */
   public final void setTvBottom(@Nullable TextView tvBottom) {
      this.tvBottom = tvBottom;
   }

   public final void setTvScore(@Nullable TextView tvScore) {
      this.tvScore = tvScore;
   }

   public final void setTvTitle(@Nullable TextView tvTitle) {
      this.tvTitle = tvTitle;
   }
}
