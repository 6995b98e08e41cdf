package b.g.a.b;

import android.accounts.Account;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Stand-in for the Google sign-in account picker (a sign-in service): the picker's options.
 */
public final class d {
    public ArrayList<Account> a;
    public Account b;
    public ArrayList<String> c;
    public boolean d;
    public String e;
    public String f;
    public boolean g;
    public int h;
    public String[] i;
    public boolean j;
    public Bundle k;

    public static d a() {
        return new d();
    }
}
