package com.alneren.xmlparser;

/**
 * Reads the results of a poll, in the same answer as a vote.
 */
public class PollResultParser extends SubmitPollsParser {
}
