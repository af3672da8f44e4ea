// Replaces com.github.anastr.speedviewlib.components.note.Note (speedviewlib, which no registry
// serves). A small stand-in written from the app's callers (adapter/NotificationHistoryAdapter.java):
// the note's settings as chained setters. The app never adds a note to a gauge, so none is drawn.
package com.github.anastr.speedviewlib.components.note;

public abstract class Note<N extends Note> {

    public enum Position { TopIndicator, CenterIndicator, CenterSpeedometer }

    public enum Align { Left, Top, Right, Bottom }

    protected Position position = Position.CenterIndicator;
    protected Align align = Align.Top;
    protected float cornersRound = 5f;
    protected int backgroundColor = 0xffffffff;

    @SuppressWarnings("unchecked")
    public N setPosition(Position position) {
        this.position = position;
        return (N) this;
    }

    @SuppressWarnings("unchecked")
    public N setCornersRound(float cornersRound) {
        this.cornersRound = cornersRound;
        return (N) this;
    }

    @SuppressWarnings("unchecked")
    public N setAlign(Align align) {
        this.align = align;
        return (N) this;
    }

    @SuppressWarnings("unchecked")
    public N setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return (N) this;
    }
}
