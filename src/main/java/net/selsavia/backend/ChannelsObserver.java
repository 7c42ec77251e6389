package net.selsavia.backend;

import java.util.ArrayList;

/**
 * Abstract class for channel observer
 */
public abstract class ChannelsObserver {

    /**
     * Method for Load Channel List
     *
     * @param channels channels object
     */
    public abstract void onLoadChannelList(ArrayList<Channel> channels);

    /**
     * Method for Load Channel List Failed
     *
     * @param error error response object for more details of the error
     */
    public abstract void onLoadChannelsFailed(ErrorResponse error);
}
