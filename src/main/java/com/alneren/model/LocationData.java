package com.alneren.model;

/**
 * The location a feed may give; no feed of the app gives one.
 */
public class LocationData {
}
