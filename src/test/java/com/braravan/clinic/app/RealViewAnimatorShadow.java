package com.braravan.clinic.app;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets ViewAnimator's own code run, as on a device. Robolectric's default shadow for it hides the
 * only child of a ViewFlipper when the child is added in front of the displayed one (a device
 * wraps the index round and shows it), so a week calendar's days never showed.
 */
@Implements(ViewAnimator.class)
public class RealViewAnimatorShadow extends ShadowViewGroup {
}
