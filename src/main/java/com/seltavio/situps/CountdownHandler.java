/*
 * Runs one tick of the active set each time a message arrives, reading and changing shared fields
 * of the DoActivity. While sets remain and targetCount is above 1, it counts down, shows the
 * remaining count, saves the counter through SettingsPrefs and may play a sound picked by the
 * remaining ticks. Otherwise it stores the set's planned count as the record when that is higher.
 * It then either advances currentSet and opens RestActivity, or hands off to goNext.
 */
package com.seltavio.situps;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.seltavio.situps.utils.SettingsPrefs;

import java.util.Random;

final class CountdownHandler extends Handler {
    final DoActivity activity;

    CountdownHandler(DoActivity activity) {
    this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
    // position / 3 % 6 selects a block of nine rows, position % 3 adds 0 to 2, and stage adds 3
    // per step. For example, position 4 with stage 1 gives 9*1 + 1 + 3 = 13.
    int currentIndex = 9 * (activity.position / 3 % 6) + activity.position % 3 + activity.stage * 3;
    // Each row ends with its total, so length - 1 is the number of sets in the row; counting down
    // stops once currentSet reaches that or targetCount is 1.
    if ((activity.currentSet < activity.plan.table[currentIndex].length - 1) &&
        (activity.targetCount > 1)) {
        activity.targetCount -= 1;
        // The shown number never drops below 1: a goal that is already met or passed shows 1.
        if (activity.currentGoal - activity.counter.getCount() > 0) {
            activity.countView.setText(new StringBuilder().append(activity.currentGoal - activity.counter.getCount()).toString());
        } else {
            activity.countView.setText("1");
        }
        // The counter is written on every tick, and the other two branches reset it to 0 when a
        // set ends.
        SettingsPrefs.setSavedCount(activity, activity.counter.getCount());
        if (activity.soundOn) {
            // Each of the last six ticks has its own sound, played with 2.0 as the second
            // argument. Other ticks play sound 0 when targetCount is a multiple of 10 and sound 1
            // otherwise.
            if (activity.targetCount == 6) {
                SoundPlayer.getInstance(activity.getApplicationContext()).play(20, 2.0F);
            }
            else if (activity.targetCount == 5) {
                SoundPlayer.getInstance(activity.getApplicationContext()).play(19, 2.0F);
            }
            else if (activity.targetCount == 4) {
                SoundPlayer.getInstance(activity.getApplicationContext()).play(18, 2.0F);
            }
            else if (activity.targetCount == 3) {
                SoundPlayer.getInstance(activity.getApplicationContext()).play(17, 2.0F);
            }
            else if (activity.targetCount == 2) {
                SoundPlayer.getInstance(activity.getApplicationContext()).play(16, 2.0F);
            }
            else if (activity.targetCount == 1) {
                SoundPlayer.getInstance(activity.getApplicationContext()).play(15, 2.0F);
            } else if (activity.targetCount % 10 != 0) {
                SoundPlayer.getInstance(activity.getApplicationContext()).play(1, 1.0F);
            } else {
                SoundPlayer.getInstance(activity.getApplicationContext()).play(0, 1.0F);
            }

        }
    }
    else if (activity.currentSet < activity.plan.table[currentIndex].length  - 2)
    {
        // Reached when targetCount is 1 or less and at least one more set follows; the record
        // keeps the larger of the stored value and this set's planned count.
        if (activity.plan.table[currentIndex][activity.currentSet] > SettingsPrefs.getRecord(activity)){
            SettingsPrefs.setRecord(activity, activity.plan.table[currentIndex][activity.currentSet]);
        }
        Intent intent = new Intent(activity, RestActivity.class);
        // currentSet is advanced before it is saved, so the stored repeat points at the next set,
        // whose saved count starts again at 0.
        activity.currentSet += 1;
        SettingsPrefs.setRepeat(activity, activity.currentSet);
        SettingsPrefs.setSavedCount(activity, 0);
        if (activity.soundOn) {
            Random numbers = new Random();
            // nextInt(13) gives 0 to 12, and % 3 folds that to 0 to 2, so r is 11, 12 or 13. Value
            // 11 comes from five of the thirteen draws, and 12 and 13 from four each.
            int r = numbers.nextInt(13) % 3 + 11;
            SoundPlayer.getInstance(activity.getApplicationContext()).play(r, 1.0F);
        }
        activity.startActivity(intent);
        activity.finish();
    } else {
        // Reached once currentSet is at least length - 2, where no rest follows, so control passes
        // to goNext after the record check.
        if (activity.plan.table[currentIndex][activity.currentSet] > SettingsPrefs.getRecord(activity)){
            SettingsPrefs.setRecord(activity, activity.plan.table[currentIndex][activity.currentSet]);
        }
        activity.goNext();
    }
    }
}
