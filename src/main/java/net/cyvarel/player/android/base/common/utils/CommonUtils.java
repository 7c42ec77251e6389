package net.cyvarel.player.android.base.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.io.InputStream;
import java.math.BigDecimal;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import net.cyvarel.player.android.SelsaViaApplication;
import net.cyvarel.player.android.R;
import net.selsavia.backend.ErrorResponse;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Utility class about common.
 */
public class CommonUtils {

    /**
     * Shorthand for a zero delay, so the runnable is queued with post rather than postDelayed.
     */
    public static void runOnUIThread(Runnable runnable){
        runOnUIThread(runnable, 0);
    }

    /**
     * Run a job on the UI handler
     *
     * @param runnable to run
     * @param time     delay in milliseconds, 0 to post immediately
     */
    public static void runOnUIThread(Runnable runnable, long time){
        // Only exactly 0 takes the plain post path; any other value, negative included, goes to
        // postDelayed. Either way the runnable is queued on the handler and never runs inline on
        // the caller's thread.
        if (time == 0) {
            SelsaViaApplication.applicationHandler.post(runnable);
        } else {
            SelsaViaApplication.applicationHandler.postDelayed(runnable, time);
        }
    }

    /**
     * Display according to the length of digit.
     *
     * @param count display count.
     * @return arranged count.
     */
    public static String dispCount(long count) {
        // Worked examples: 999 -> "999", 1500 -> "1.50" -> "1.5k", 2000 -> "2.00" -> "2.0" ->
        // "2k", 250000 -> "0.25M". Negative counts fall into the first branch and print as plain
        // numbers. Values just under a boundary can round up, e.g. 99999 -> "100.00" -> "100.0" ->
        // "100k".
        String retVal;

        if (count < 1000L) {
            // below 1000: plain number.
            retVal = String.valueOf(count);
        } else {
            BigDecimal scl;
            String suffix;

            if (count < 100000L) {
                // kilo-count
                scl = new BigDecimal(count / 1000.0);
                suffix = "k";
            } else {
                // million-count
                scl = new BigDecimal(count / 1000000.0);
                suffix = "M";
            }
            // round half up to 2 decimal places.
            retVal = String.valueOf(scl.setScale(2, BigDecimal.ROUND_HALF_UP));

            // discard a trailing 0
            if (retVal.endsWith("0")) {
                retVal = retVal.substring(0, retVal.length() - 1);
            }

            // discard a trailing ".0"
            if (retVal.endsWith(".0")) {
                // This runs after the single-zero trim, which is what lets "2.00" reach "2". On
                // its own it would never match a value with two decimals.
                retVal = retVal.substring(0, retVal.indexOf(".0"));
            }

            retVal = retVal + suffix;
        }
        return retVal;
    }

    /**
     * Converted from milliseconds to min:sec.
     *
     * @param duration duration in milliseconds
     * @return formatted min:sec
     */
    public static String convertFromMilliSec(final long duration) {
        // Seconds are truncated, not rounded: 125999 ms -> 125 s -> "2:05". Minutes are not capped
        // at 59, so 3725000 ms gives "62:05".
        final long durationBase = TimeUnit.MILLISECONDS.toSeconds(duration);
        return String.format(Locale.getDefault(), "%01d", durationBase / 60) + ":" + String.format(Locale.getDefault(), "%02d", durationBase % 60);
    }

    /**
     * Converted from milliseconds to count of minutes.
     *
     * @param context  context
     * @param duration duration in milliseconds
     * @return minutes followed by the minutes label
     */
    public static String convertToMinutes(Context context, final long duration) {
        // Partial minutes are truncated. Each width below equals the digit count of its range, so
        // the padding never adds zeros. Only values under 10, and negatives, reach the
        // plain-concatenation fallback, e.g. 150000 ms -> 2 -> "2 " plus the label. The padded
        // branches format with the default locale and the fallback does not.
        long durationBase = TimeUnit.MILLISECONDS.toMinutes(duration);

        if (durationBase >= 10 && durationBase < 100) {
            return String.format(Locale.getDefault(), "%02d", durationBase) + " " + context.getResources().getString(R.string.common_minutes);
        } else if (durationBase >= 100 && durationBase < 1000) {
            return String.format(Locale.getDefault(), "%03d", durationBase) + " " + context.getResources().getString(R.string.common_minutes);
        } else if (durationBase >= 1000) {
            return String.format(Locale.getDefault(), "%04d", durationBase) + " " + context.getResources().getString(R.string.common_minutes);
        }

        return durationBase + " " + context.getResources().getString(R.string.common_minutes);
    }

    /**
     * Handling API error.
     *
     * @param context       context.
     * @param errorResponse error response.
     * @param okAction      listener for the positive button.
     * @param cancelAction  listener for the negative button.
     */
    public static void onAPIError(Context context, ErrorResponse errorResponse, View.OnClickListener okAction,
                                  View.OnClickListener cancelAction) {
        CommonDialog error = new CommonDialog(context);

        // A non-empty description from the server takes priority over the status code.
        // errorResponse must be non-null.
        if (!TextUtils.isEmpty(errorResponse.getErrorDescription())) {
            error.showErrorDialog(R.string.common_error_title, errorResponse.getErrorDescription(),
                    okAction, cancelAction);
        } else {
            // Only the three listed codes show a dialog. Any other code with no description
            // returns without showing anything.
            switch (errorResponse.getResponseCode()) {

                case Constants.API_STATUS_CODE_BADREQUEST:
                    error.showErrorDialog(R.string.common_error_title,
                            R.string.login_error_message_400, okAction, cancelAction);
                    break;

                case Constants.API_STATUS_CODE_NOTFOUND:
                    error.showErrorDialog(R.string.common_error_title,
                            R.string.login_error_message_404, okAction, cancelAction);
                    break;

                case Constants.API_STATUS_CODE_SEVERERROR:
                    error.showErrorDialog(R.string.common_error_title,
                            R.string.login_error_message_500, okAction, cancelAction);
                    break;
            }
        }
    }

    /**
     * Get country name by country code.
     *
     * @param context     context
     * @param countryCode country code
     * @return country name
     */
    public static String getCountryName(Context context, String countryCode) {
        String countryName;
        // Null or empty input returns the empty string without opening the resource.
        if (TextUtils.isEmpty(countryCode)) {
            countryName = Constants.EMPTY_STR;
        } else {
            //open file and read (the stream closes when the try ends, on every path)
            try (InputStream inputStream = context.getResources().openRawResource(R.raw.country)) {
                // The whole resource is read into one buffer sized by available() and decoded with
                // the platform default charset.
                byte[] buffer = new byte[inputStream.available()];
                while (inputStream.read(buffer) != -1) ;
                String countryJson = new String(buffer);

                // analyze json
                JSONArray countryData = new JSONArray(countryJson);
                // The whole array is scanned on every call. The first entry whose code matches
                // exactly, case included, wins.
                for (int i = 0; i < countryData.length(); i++) {
                    JSONObject rows = countryData.getJSONObject(i);
                    String rawCountryCode = rows.getString(Constants.COUNTRY_CODE);
                    if (TextUtils.equals(countryCode, rawCountryCode)) {
                        return rows.getString(Constants.COUNTRY_NAME);
                    }
                }
            } catch (Exception e) {
                // Any failure, such as malformed JSON or a row without the key, is only printed.
                // No match and failure both fall through to the empty string.
                e.printStackTrace();
            }
            countryName = Constants.EMPTY_STR;
        }
        return countryName;
    }

    /**
     * Get country code by country name.
     *
     * @param context     context
     * @param countryName country name
     * @return country code
     */
    public static String getCountryCode(Context context, String countryName) {
        String countryCode;
        // Mirror of getCountryName with the keys swapped. The name must match exactly as stored in
        // the resource. Null, empty, no match or a read failure all give the empty string.
        if (TextUtils.isEmpty(countryName)) {
            countryCode = Constants.EMPTY_STR;
        } else {
            //open file and read (the stream closes when the try ends, on every path)
            try (InputStream inputStream = context.getResources().openRawResource(R.raw.country)) {
                byte[] buffer = new byte[inputStream.available()];
                while (inputStream.read(buffer) != -1) ;
                String countryJson = new String(buffer);

                // analyze json
                JSONArray countryData = new JSONArray(countryJson);
                for (int i = 0; i < countryData.length(); i++) {
                    JSONObject rows = countryData.getJSONObject(i);
                    String rawCountryName = rows.getString(Constants.COUNTRY_NAME);
                    if (TextUtils.equals(countryName, rawCountryName)) {
                        return rows.getString(Constants.COUNTRY_CODE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            countryCode = Constants.EMPTY_STR;
        }
        return countryCode;
    }

    /**
     * Separated by a given delimiter and return this string
     *
     * @param delimiter a given delimiter
     * @param firstItem first item
     * @param lastItem  last item
     * @return String after separation
     */
    public static String subStringDelimiter(String delimiter, String firstItem, String lastItem) {
        String result = Constants.EMPTY_STR;
        // The delimiter appears only when both items are non-empty: ("/", "a", "b") -> "a/b",
        // ("/", "", "b") -> "b", ("/", "a", null) -> "a". Two empty items give "". The delimiter
        // itself is not checked.
        if (!TextUtils.isEmpty(firstItem) || !TextUtils.isEmpty(lastItem)) {
            if (TextUtils.isEmpty(firstItem)) {
                result = lastItem;
            } else if (TextUtils.isEmpty(lastItem)) {
                result = firstItem;
            } else {
                result = firstItem + delimiter + lastItem;
            }
        }
        return result;
    }
}
