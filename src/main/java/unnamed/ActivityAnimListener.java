/*
 * Runs one of six end-of-animation actions on a TTSevenScreenWebPageActivity, chosen by the action
 * code fixed at construction. Codes 0, 1, 2 and 4 set the activity's flags D, E and F and its
 * value M, and code 0 also finishes the activity. Code 3 calls bm on the BottomGradientHintView in
 * X, and any other code hides the views in J and X. Each view is null-checked before use.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.byazt.hy.BottomGradientHintView;
import com.bytedance.sdk.openadsdk.core.activity.base.TTSevenScreenWebPageActivity;

public final class ActivityAnimListener extends AnimatorListenerAdapter {
   public final int action;
   public final TTSevenScreenWebPageActivity activity;

   public ActivityAnimListener(TTSevenScreenWebPageActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      switch(this.action) {
      case 0:
         TTSevenScreenWebPageActivity closing = this.activity;
         // Code 0 clears D, E and F before finish.
         closing.D = false;
         closing.E = false;
         closing.F = false;
         closing.finish();
         return;
      case 1:
         TTSevenScreenWebPageActivity collapsed = this.activity;
         collapsed.E = true;
         collapsed.F = false;
         // M is zeroed and X hidden before r is called with 0; codes 2 and 4 instead copy G into
         // M.
         collapsed.M = 0.0F;
         if(collapsed.X != null) {
            collapsed.X.setVisibility(View.GONE);
         }

         this.activity.r(0.0F);
         return;
      case 2:
         TTSevenScreenWebPageActivity restored = this.activity;
         restored.E = false;
         restored.F = false;
         restored.M = restored.G;
         return;
      case 3:
         BottomGradientHintView hintView = this.activity.X;
         if(hintView != null) {
            hintView.bm();
            return;
         }

         return;
      case 4:
         TTSevenScreenWebPageActivity expanded = this.activity;
         expanded.D = true;
         expanded.F = false;
         expanded.M = expanded.G;
         if(expanded.X != null) {
            expanded.X.setVisibility(View.VISIBLE);
            return;
         }

         return;
      default:
         View maskView = this.activity.J;
         if(maskView != null) {
            maskView.setVisibility(View.GONE);
         }

         BottomGradientHintView gradientView = this.activity.X;
         if(gradientView != null) {
            gradientView.setVisibility(View.GONE);
            return;
         }
      }
   }
}
