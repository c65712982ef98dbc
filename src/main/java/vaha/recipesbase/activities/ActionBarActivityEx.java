/*
 * Shared base for the app's screens; it adds nothing to AppCompatActivity.
 */
package vaha.recipesbase.activities;

import androidx.appcompat.app.AppCompatActivity;

public class ActionBarActivityEx extends AppCompatActivity {
}
