/*
 * Returns the server's record of one uploaded image: its id and the address to show it.
 */
package com.braravan.clinic.app.model.response;

/**
 * 图片上传（意见反馈、病历图片）：result 是服务器保存后的图片。
 */
public class UpLoadImageResponse extends BaseResponse<UpLoadImageResponse.ImageResult> {

    /**
     * The setters let a caller build an ImageResult by hand, as well as receive one from Gson.
     */
    public static class ImageResult {
        private String imageId;
        private String imageUrl;

        public String getImageId() {
            return imageId;
        }

        public void setImageId(String imageId) {
            this.imageId = imageId;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
