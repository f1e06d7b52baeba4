package app.ui;

import app.model.FeatureKey;
import java.util.List;
import kotlin.jvm.functions.Function0;
import app.competition.RaceSummaryKt;

/**
 * Supplies a default value chosen by mode. The return type varies: Boolean (0, 10), Double (11),
 * Integer (12, 18, 19), String labels and S.d_2 results. Callers must cast to the type their mode
 * returns.
 */
public final class DefaultValueProvider implements Function0 {
    public final int mode;

    public DefaultValueProvider(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return Boolean.TRUE;
            case 1:
                return S.d_2.E(0);
            case 2:
                return "Ski Speed (sec/km from the best)";
            case 3:
                return S.d_2.E(0);
            case 4:
                return S.d_2.E(0);
            case 5:
                return "Statistics Ratings";
            case 6:
                return O8.x_2.b;
            case 7:
                return O8.y_2.b;
            case 8:
                return "World Cup Ratings";
            case 9:
                return "Last Results";
            case 10:
                return Boolean.FALSE;
            case 11:
                return 0.0;
            case 12:
                return 3;
            case 13:
                // Modes 13, 14 and 21 to 28 call S.d_2.F on every invoke instead of returning a
                // stored value.
                return S.d_2.F(FeatureKey.SHOOTING_PRONE, S.T_2.h);
            case 14:
                return S.d_2.F(FeatureKey.SHOOTING_PRONE, S.T_2.h);
            case 15:
                return "Olympics All";
            case 16:
                return "Olympics Personal";
            case 17:
                return "Features Description";
            case 18:
                return 4;
            case 19:
                return -1;
            case 20:
                return "";
            case 21:
                return S.d_2.F(Boolean.FALSE, S.T_2.h);
            case 22:
                return S.d_2.F(Boolean.FALSE, S.T_2.h);
            case 23:
                return S.d_2.F(Boolean.FALSE, S.T_2.h);
            case 24:
                return S.d_2.F(Boolean.FALSE, S.T_2.h);
            case 25:
                return S.d_2.F(Boolean.FALSE, S.T_2.h);
            case 26:
                return S.d_2.F(Boolean.FALSE, S.T_2.h);
            case 27:
                return S.d_2.F(Boolean.FALSE, S.T_2.h);
            case 28:
                return S.d_2.F(Boolean.FALSE, S.T_2.h);
            // Negative modes and any mode from 29 up fall here and return the summary label.
            default:
                {
                    List supportedVersions = RaceSummaryKt.SUPPORTED_VERSIONS;
                    return "Season Summary";
                }
        }
    }
}
