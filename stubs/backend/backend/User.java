/*
 * Stand-in for the app's backend (test sources only): one account (car owner or driver) as the
 * stand-in keeps it. Fields are public so tests and later areas can read and set them; change them only
 * while holding the Backend's lock (Platform methods do that).
 */
package backend;

import java.util.LinkedHashSet;
import java.util.Set;

public final class User {
    public final String id;
    public String phone;
    /** driver account (login answers "4444") or car owner ("0000") */
    public final boolean driver;
    /** devices (imei as the app sends it) this phone may log in on without an SMS code */
    public final Set<String> devices = new LinkedHashSet<>();
    /** current session token; a login on another device replaces it, and the old one then gets "0004" */
    public String token;
    /** the device (imei) the current session was opened on */
    public String device;

    public String userName = "";
    public String headPortrait = "";
    /** LoginResult.authenticationStatus, as the home screens and wallet read it: "0" none, "1" in review, "2" company ok, "3" company refused, "4" personal ok, "5" in review, "6" personal refused (driver: "0" none, "1" in review, "2" ok, "3" refused) */
    public String authenticationStatus = "0";
    /** LoginEntity.authenticationType: "1" / "2", "" before any certification */
    public String authenticationType = "";
    /** trade password exactly as the app sends it (the app hashes it before sending); null = not set */
    public String tradePassword;
    /** LoginResult.sweepCode: "1" = may scan a goods code directly */
    public String sweepCode = "0";
    /** LoginResult.isExist: the same person also has the other role */
    public boolean otherRoleExists;
    public double balance;
    public double orderBalance;
    public double marginBalance;

    User(String id, String phone, boolean driver) {
        this.id = id;
        this.phone = phone;
        this.driver = driver;
    }

    @Override
    public String toString() {
        return (driver ? "driver " : "owner ") + id + " " + phone;
    }
}
