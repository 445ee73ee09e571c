// Replacement for the yweathergetter4a library (not served by any registry), written from the app's callers.
package zh.wang.android.yweathergetter4a;

/** Gets the weather once a query ends: a WeatherInfo, or null with the reason. */
public interface YahooWeatherInfoListener {
    void gotWeatherInfo(WeatherInfo weatherInfo, YahooWeather.ErrorType errorType);
}
