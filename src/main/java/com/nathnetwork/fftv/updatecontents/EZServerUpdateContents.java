package com.nathnetwork.fftv.updatecontents;

/**
 * Content update of an EZ server account: the same player-API download as a server account's
 * (categories, live channels, movies and series of the signed-in account), then the home screen.
 */
public class EZServerUpdateContents extends XCUpdateContents {
}
