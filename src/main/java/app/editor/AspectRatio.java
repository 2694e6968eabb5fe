/*
 * Holds an integer width:height pair. ratio() casts before dividing, so 16:9 gives about 1.778,
 * not 1.
 */
package app.editor;

public class AspectRatio {
        public final int numerator;
        public final int denominator;

        public AspectRatio(int numerator, int denominator){
            this.numerator = numerator;
            this.denominator = denominator;
        }

        public final float ratio(){
            return (float) numerator / denominator;
        }
    }
