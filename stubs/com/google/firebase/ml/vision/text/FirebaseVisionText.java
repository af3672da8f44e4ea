// Replaces com.google.firebase.ml.vision.text.FirebaseVisionText (firebase-ml-vision, which no registry
// serves). A plain stand-in written from the app's callers (ShowCropImageActivity.kt,
// ShowCropImageActivity2.kt, UtilsOfflineKYCData.kt): recognised text as a whole and as blocks of
// lines. The recogniser stand-in finds no text, so it is always empty here.
package com.google.firebase.ml.vision.text;

import java.util.List;

public class FirebaseVisionText {

    private final String text;
    private final List<TextBlock> textBlocks;

    FirebaseVisionText(String text, List<TextBlock> textBlocks) {
        this.text = text;
        this.textBlocks = textBlocks;
    }

    public String getText() {
        return text;
    }

    public List<TextBlock> getTextBlocks() {
        return textBlocks;
    }

    public static class TextBlock {
        private final List<Line> lines;

        TextBlock(List<Line> lines) {
            this.lines = lines;
        }

        public List<Line> getLines() {
            return lines;
        }
    }

    public static class Line {
        private final String text;

        Line(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}
