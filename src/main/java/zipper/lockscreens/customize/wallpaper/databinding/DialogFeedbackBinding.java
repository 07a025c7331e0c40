/*
 * Gives typed access to a feedback dialog with a LinearLayout root and twenty required children.
 * The children are a bgUnable view, five option rows of LinearLayout, AppCompatImageView and
 * TextView, two EditText fields, and Not now and Confirm text buttons. inflate builds
 * dialog_feedback and passes its root to bind. bind searches the twenty ids one after another and
 * stops at the first absent one. Only when all twenty are found does it build an instance whose
 * final fields keep every reference.
 */
package zipper.lockscreens.customize.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import zipper.lockscreens.customize.wallpaper.R;

public final class DialogFeedbackBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View bgUnable;

  @NonNull
  public final LinearLayout btnOptionOne;

  @NonNull
  public final AppCompatImageView checkboxOne;

  @NonNull
  public final TextView contentOne;

  @NonNull
  public final LinearLayout btnOptionTwo;

  @NonNull
  public final AppCompatImageView checkboxTwo;

  @NonNull
  public final TextView contentTwo;

  @NonNull
  public final LinearLayout btnOptionThree;

  @NonNull
  public final AppCompatImageView checkboxThree;

  @NonNull
  public final TextView contentThree;

  @NonNull
  public final LinearLayout btnOptionFour;

  @NonNull
  public final AppCompatImageView checkboxFour;

  @NonNull
  public final TextView contentFour;

  @NonNull
  public final LinearLayout btnOptionFive;

  @NonNull
  public final AppCompatImageView checkboxFive;

  @NonNull
  public final TextView contentFive;

  @NonNull
  public final EditText inputFeedback;

  @NonNull
  public final EditText inputEmail;

  @NonNull
  public final TextView btnNotNow;

  @NonNull
  public final TextView btnConfirm;

  /**
   * The parameter order matches the field order and the lookup order in bind, so a new view has to
   * be added in all three places.
   */
  private DialogFeedbackBinding(@NonNull LinearLayout rootView, @NonNull View bgUnable, @NonNull LinearLayout btnOptionOne, @NonNull AppCompatImageView checkboxOne, @NonNull TextView contentOne, @NonNull LinearLayout btnOptionTwo, @NonNull AppCompatImageView checkboxTwo, @NonNull TextView contentTwo, @NonNull LinearLayout btnOptionThree, @NonNull AppCompatImageView checkboxThree, @NonNull TextView contentThree, @NonNull LinearLayout btnOptionFour, @NonNull AppCompatImageView checkboxFour, @NonNull TextView contentFour, @NonNull LinearLayout btnOptionFive, @NonNull AppCompatImageView checkboxFive, @NonNull TextView contentFive, @NonNull EditText inputFeedback, @NonNull EditText inputEmail, @NonNull TextView btnNotNow, @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.bgUnable = bgUnable;
    this.btnOptionOne = btnOptionOne;
    this.checkboxOne = checkboxOne;
    this.contentOne = contentOne;
    this.btnOptionTwo = btnOptionTwo;
    this.checkboxTwo = checkboxTwo;
    this.contentTwo = contentTwo;
    this.btnOptionThree = btnOptionThree;
    this.checkboxThree = checkboxThree;
    this.contentThree = contentThree;
    this.btnOptionFour = btnOptionFour;
    this.checkboxFour = checkboxFour;
    this.contentFour = contentFour;
    this.btnOptionFive = btnOptionFive;
    this.checkboxFive = checkboxFive;
    this.contentFive = contentFive;
    this.inputFeedback = inputFeedback;
    this.inputEmail = inputEmail;
    this.btnNotNow = btnNotNow;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the dialog root is inflated detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached. The addView call below attaches it when
    // attachToParent is true, and throws NullPointerException if parent is null in that case.
    View root = inflater.inflate(R.layout.dialog_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is overwritten before each of the twenty lookups, so whichever lookup breaks leaves its
    // own id for the message. For example, if checkboxThree is missing, the search stops after
    // finding btnOptionThree, the seven lookups from contentThree to btnConfirm never run, and the
    // exception names checkboxThree.
    missingId: {
      id = R.id.bgUnable;
      View bgUnable = ViewBindings.findChildViewById(rootView, id);
      if (bgUnable == null) {
        break missingId;
      }
      id = R.id.btnOptionOne;
      LinearLayout btnOptionOne = ViewBindings.findChildViewById(rootView, id);
      if (btnOptionOne == null) {
        break missingId;
      }
      id = R.id.checkboxOne;
      AppCompatImageView checkboxOne = ViewBindings.findChildViewById(rootView, id);
      if (checkboxOne == null) {
        break missingId;
      }
      id = R.id.contentOne;
      TextView contentOne = ViewBindings.findChildViewById(rootView, id);
      if (contentOne == null) {
        break missingId;
      }
      id = R.id.btnOptionTwo;
      LinearLayout btnOptionTwo = ViewBindings.findChildViewById(rootView, id);
      if (btnOptionTwo == null) {
        break missingId;
      }
      id = R.id.checkboxTwo;
      AppCompatImageView checkboxTwo = ViewBindings.findChildViewById(rootView, id);
      if (checkboxTwo == null) {
        break missingId;
      }
      id = R.id.contentTwo;
      TextView contentTwo = ViewBindings.findChildViewById(rootView, id);
      if (contentTwo == null) {
        break missingId;
      }
      id = R.id.btnOptionThree;
      LinearLayout btnOptionThree = ViewBindings.findChildViewById(rootView, id);
      if (btnOptionThree == null) {
        break missingId;
      }
      id = R.id.checkboxThree;
      AppCompatImageView checkboxThree = ViewBindings.findChildViewById(rootView, id);
      if (checkboxThree == null) {
        break missingId;
      }
      id = R.id.contentThree;
      TextView contentThree = ViewBindings.findChildViewById(rootView, id);
      if (contentThree == null) {
        break missingId;
      }
      id = R.id.btnOptionFour;
      LinearLayout btnOptionFour = ViewBindings.findChildViewById(rootView, id);
      if (btnOptionFour == null) {
        break missingId;
      }
      id = R.id.checkboxFour;
      AppCompatImageView checkboxFour = ViewBindings.findChildViewById(rootView, id);
      if (checkboxFour == null) {
        break missingId;
      }
      id = R.id.contentFour;
      TextView contentFour = ViewBindings.findChildViewById(rootView, id);
      if (contentFour == null) {
        break missingId;
      }
      id = R.id.btnOptionFive;
      LinearLayout btnOptionFive = ViewBindings.findChildViewById(rootView, id);
      if (btnOptionFive == null) {
        break missingId;
      }
      id = R.id.checkboxFive;
      AppCompatImageView checkboxFive = ViewBindings.findChildViewById(rootView, id);
      if (checkboxFive == null) {
        break missingId;
      }
      id = R.id.contentFive;
      TextView contentFive = ViewBindings.findChildViewById(rootView, id);
      if (contentFive == null) {
        break missingId;
      }
      // The two EditText fields are searched only after all five option rows have been found, so a
      // missing option view hides any problem with the inputs.
      id = R.id.inputFeedback;
      EditText inputFeedback = ViewBindings.findChildViewById(rootView, id);
      if (inputFeedback == null) {
        break missingId;
      }
      id = R.id.inputEmail;
      EditText inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }
      // The two buttons come last in the order. They are reported missing only when everything
      // before them is present.
      id = R.id.btnNotNow;
      TextView btnNotNow = ViewBindings.findChildViewById(rootView, id);
      if (btnNotNow == null) {
        break missingId;
      }
      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // This runs only when all twenty lookups returned non-null. The cast is the last check that
      // can still fail, if the root is not a LinearLayout.
      return new DialogFeedbackBinding((LinearLayout) rootView, bgUnable, btnOptionOne, checkboxOne, contentOne, btnOptionTwo, checkboxTwo, contentTwo, btnOptionThree, checkboxThree, contentThree, btnOptionFour, checkboxFour, contentFour, btnOptionFive, checkboxFive, contentFive, inputFeedback, inputEmail, btnNotNow, btnConfirm);
    }
    // The resource name makes the failing id readable. Only the first missing view is ever
    // reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
