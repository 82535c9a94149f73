package com.braravan.clinic.app.image;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * 居中裁剪的位图变换，ImageLoader.loadImageWithCenterCrop 带淡入动画时使用
 */
public class ImageTransition extends CenterCrop {
}
