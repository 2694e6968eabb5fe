package androidx.emoji2.text;

/** Stand-in for the holder (androidx.emoji2.text.s) whose field e TaskDispatcher case 5 reads as FirebaseMessaging. */
public class s {
    public Object e;
}
