/*
 * Reads the hardware address of the wlan0 interface in one of two ways: by scanning the Java
 * network interfaces, or by reading the sysfs address file while Wi-Fi is switched on. Both
 * methods return an empty string when no address is found. The second method changes the device's
 * Wi-Fi state and then restores it.
 */
package app.device;

import android.net.wifi.WifiManager;

import app.data.LogHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.NetworkInterface;
import java.util.Enumeration;

import net.brimeza.AppContextHolder;

import kotlin.text.StringsKt;

public final class MacAddress {
  public static final String getWlanMacAddress() {
    String selectedInterface = "wlan0";

    try {
      Enumeration<NetworkInterface> all = NetworkInterface.getNetworkInterfaces();

      while (all.hasMoreElements()) {
        NetworkInterface intf = all.nextElement();
        // The name match ignores case, and only the first matching interface is used.
        if (StringsKt.equals(intf.getName(), selectedInterface, true)) {
          byte[] mac = intf.getHardwareAddress();
          // A null hardware address returns empty at once instead of searching further.
          if (mac == null) {
            return "";
          }

          StringBuilder buf = new StringBuilder();
          for (byte aMac : mac) {
            // Each byte becomes two uppercase hex digits, so bytes 0x0A and 0xFF give 0A:FF once
            // the trailing colon is removed.
            String hex = String.format("%02X", aMac);
            buf.append(hex + ":");
          }

          // Drop the trailing separator
          if (buf.length() > 0) {
            buf.deleteCharAt(buf.length() - 1);
          }

          return buf.toString();
        }
      }
    } catch (Exception e) {
      // The failure is logged only after the app context holder is initialized. The method then
      // falls through and returns empty.
      if (AppContextHolder.initialized) {
        LogHelper.logError("\u203c\ufe0f", ' ', "Failed to get mac address by interface", "PlatformLib", e);
      }
    }

    return "";
  }

  public static final String getWifiMacAddress(WifiManager manager) throws IOException {
    int previousWifiState = manager.getWifiState();
    // Wi-Fi is switched on so the address file is present. The state captured just before this
    // line is restored on both the early return and the normal return.
    manager.setWifiEnabled(true);
    String selectedInterface = "wlan0";
    File file = new File("/sys/class/net/" + selectedInterface + "/address");
    if (!file.exists()) {
      manager.setWifiEnabled(previousWifiState == 3);
      return "";
    }

    StringBuilder buf = new StringBuilder();
    try (FileInputStream stream = new FileInputStream(file)) {
      int b;
      // Reading stops at end of stream (-1) or at a zero byte. The text is then trimmed, so a line
      // end is dropped.
      while ((b = stream.read()) > 0) {
        buf.append((char) b);
      }
    }

    // 3 is WifiManager.WIFI_STATE_ENABLED
    manager.setWifiEnabled(previousWifiState == 3);
    String text = buf.toString();
    return StringsKt.trim(text).toString();
  }
}
