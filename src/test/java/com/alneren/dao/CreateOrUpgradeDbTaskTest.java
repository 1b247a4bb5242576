/*
 * Runs the database create-or-upgrade task under Robolectric and waits for its callback on the
 * main looper. It then checks that the database file exists, and that of two polls inserted
 * afterwards, only the one given a vote date keeps it.
 */
package com.alneren.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alneren.model.PollsModel;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CreateOrUpgradeDbTaskTest {

	@Test
	public void createsTheDatabaseThenKeepsEachPollsVoteDate() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Holds null until the delegate reports, so the wait loop below can tell "no answer yet"
		// apart from a false result.
		final AtomicReference<Boolean> answer = new AtomicReference<Boolean>();
		new CreateOrUpgradeDbTask(new CreateOrUpgradeDbTask.DbTaskDelegate() {
			@Override
			public void dbTaskCompletedWithResult(Boolean result) {
				answer.set(result);
			}
		}, app).execute();
		// Asserts that execute() itself does not deliver the result before returning.
		assertEquals(null, answer.get());
		// Tries at most 100 times, 20 ms apart (about 2 s in all), idling the main looper each
		// time so that posted callbacks run; it stops as soon as an answer arrives.
		for (int i = 0; i < 100 && answer.get() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(Boolean.TRUE, answer.get());
		assertTrue(app.getDatabasePath("pocket_daca.db").exists());

		ArrayList<PollsModel> polls = new ArrayList<PollsModel>();
		for (String id : new String[] { "3", "7" }) {
			PollsModel poll = new PollsModel();
			poll.setQuestionId(id);
			polls.add(poll);
		}
		PollsModel.insertPollList(polls);
		PollsModel.updateVote("3", "2026-12-10 10:00:00");

		// Poll 7 is expected first and poll 3 second, the reverse of insertion order, and only
		// poll 3 should carry the vote date.
		ArrayList<PollsModel> stored = PollsModel.getAllPolls("en");
		assertEquals("7", stored.get(0).getQuestionId());
		assertEquals(null, stored.get(0).getLastVoted());
		assertEquals("3", stored.get(1).getQuestionId());
		assertEquals("2026-12-10 10:00:00", stored.get(1).getLastVoted());
	}
}
