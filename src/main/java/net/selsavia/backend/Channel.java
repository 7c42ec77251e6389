/*
 * Holds one channel's id, number, play count, title and image as final fields, set once by the
 * constructor and read through getters.
 */
package net.selsavia.backend;

/**
 * Channel
 */
public final class Channel {

    // Channel Id
    final int mChannelId;

    // Channel Number
    final int mChannelNo;

    // Channel Play Count
    final int mChannelPlayCount;

    // Channel Title
    final String mChannelTitle;

    // Channel Image
    final String mChannelImage;

    /**
     * The first three parameters are all ints (id, number, play count), so their order must be
     * kept; every value is stored without checks.
     */
    public Channel(
            int channelId,
            int channelNo,
            int channelPlayCount,
            String channelTitle,
            String channelImage) {
        this.mChannelId = channelId;
        this.mChannelNo = channelNo;
        this.mChannelPlayCount = channelPlayCount;
        this.mChannelTitle = channelTitle;
        this.mChannelImage = channelImage;
    }

    public int getChannelId() {
        return mChannelId;
    }

    public int getChannelNo() {
        return mChannelNo;
    }

    public int getChannelPlayCount() {
        return mChannelPlayCount;
    }

    public String getChannelTitle() {
        return mChannelTitle;
    }

    public String getChannelImage() {
        return mChannelImage;
    }

    /**
     * Lists every field in declaration order. For example, id 3, number 1, play count 0 and null
     * title and image give
     * Channel{mChannelId=3,mChannelNo=1,mChannelPlayCount=0,mChannelTitle=null,mChannelImage=null}.
     */
    @Override
    public String toString() {
        return "Channel{" +
                "mChannelId=" + mChannelId +
                ",mChannelNo=" + mChannelNo +
                ",mChannelPlayCount=" + mChannelPlayCount +
                ",mChannelTitle=" + mChannelTitle +
                ",mChannelImage=" + mChannelImage +
                "}";
    }
}
