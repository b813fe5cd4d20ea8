package com.nathnetwork.fftv.fastogt.updatecontent;

import com.nathnetwork.fftv.updatecontents.XCUpdateContents;

/**
 * Content update of an OTR server account: the same player-API download as a server account's
 * (categories, live channels, movies and series of the signed-in account), then the home screen.
 */
public class OTRUpdateContents extends XCUpdateContents {
}
