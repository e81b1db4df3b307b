/*
 * Launcher activity that initializes Firebase and then puts the Live channel grid into the
 * window's content view.
 */
package com.media.kannadanews.kannadanews;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;

/** Launcher: hosts the channel grid. */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseApp.initializeApp(this);
        // This runs only on a fresh start, because after recreation the fragment manager restores
        // the Live fragment itself and adding it again would stack a second grid.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Live()).commit();
        }
    }
}
