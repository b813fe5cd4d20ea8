package com.nathnetwork.fftv.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** Builds the address of one channel's programme guide from the guide base the player was given. */
public final class EpgUrlHelper {

    public String baseUrl;

    public EpgUrlHelper(String baseUrl) {
        this.baseUrl = baseUrl == null ? "" : baseUrl;
    }

    /** The guide address for the channel of this name: the base followed by the encoded name. */
    public String buildEpgUrl(String channelName) {
        try {
            return baseUrl + URLEncoder.encode(channelName == null ? "" : channelName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return baseUrl + channelName;
        }
    }
}
