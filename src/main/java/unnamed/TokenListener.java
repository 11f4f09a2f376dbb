package unnamed;

import android.content.Context;

/** Stores the instance-id token under "SendToken" in "MyPref", so the splash screen does not ask again. */
public class TokenListener implements TaskImpl.OnSuccessListener<InstanceIdResult> {
    private final Context context;

    public TokenListener(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(InstanceIdResult result) {
        context.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putString("SendToken", result.getToken()).apply();
    }
}
