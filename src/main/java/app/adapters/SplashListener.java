package app.adapters;

/** The screen that hosts a SplashAdapter (the square shapes list); the holders reach it through this. */
public interface SplashListener {
}
