/*
 * Saves the settings store, then the UI's game state, when the thread runs.
 */
package com.melsazo.core;

class ShutdownHook extends Thread {

 public void run() {
    O.dao.save();
    O.ui.storeGameState();
 }
}
