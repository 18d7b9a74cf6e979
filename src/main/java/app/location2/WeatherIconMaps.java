/*
 * Builds three read-only lookup tables once, during class initialisation. The first maps a
 * condition name to an eight-entry map of integers keyed by theme, time of day and size; the
 * second maps a condition name to an integer; the third maps an integer code to a condition name.
 * Every name conditionByCode yields is a key of iconsByCondition, so a code can be resolved to a
 * name and then to its eight-entry map. Each table is filled in a local HashMap and wrapped with
 * Collections.unmodifiableMap before being assigned. A duplicate or null key or value in the first
 * table throws, which aborts class initialisation.
 */
package app.location2;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class WeatherIconMaps {
   /**
    * Holds 37 condition names, including "", "none" and "unknown". Each value holds exactly the
    * eight keys light/dark × day/night × small/large. Calling get with a name outside this set
    * returns null rather than one of the fallback maps.
    */
   public static final Map<String, Map<String, Integer>> iconsByCondition;
   /**
    * Wraps whatever the calls below leave in resourceMap. The empty-string name present in
    * iconsByCondition is not among the names passed to them.
    */
   public static final Map<String, Integer> conditionStrings;
   /**
    * Covers 41 codes from 0 to 44. Codes 9, 10, 27 and 28 are absent, so get returns null for
    * them, and several codes share a name, such as 7 and 8, which both give "cloudy".
    */
   public static final Map<Integer, String> conditionByCode;

   static {
      // Outer table; every value put into it is already an unmodifiable eight-entry map.
      HashMap iconMap = new HashMap<>();
      // Four values shared by the three fallback conditions. Within each theme the day and night
      // keys get the same value, so light_night_small equals light_day_small.
      Integer fallbackLightSmall = 2131231349;
      Integer fallbackLightLarge = 2131231288;
      Integer fallbackDarkSmall = 2131231350;
      Integer fallbackDarkLarge = 2131231289;

      // Fallback icons for "", "none" and "unknown"
      Map.Entry[] entryArray = new Map.Entry[8];
      // The array-then-loop form repeats KeyValueMaps.ofPairs inline, and the loop below applies
      // the same null and duplicate checks.
      entryArray[0] = new AbstractMap.SimpleEntry<>("light_day_small", fallbackLightSmall);
      entryArray[1] = new AbstractMap.SimpleEntry<>("light_day_large", fallbackLightLarge);
      entryArray[2] = new AbstractMap.SimpleEntry<>("light_night_small", fallbackLightSmall);
      entryArray[3] = new AbstractMap.SimpleEntry<>("light_night_large", fallbackLightLarge);
      entryArray[4] = new AbstractMap.SimpleEntry<>("dark_day_small", fallbackDarkSmall);
      entryArray[5] = new AbstractMap.SimpleEntry<>("dark_day_large", fallbackDarkLarge);
      entryArray[6] = new AbstractMap.SimpleEntry<>("dark_night_small", fallbackDarkSmall);
      entryArray[7] = new AbstractMap.SimpleEntry<>("dark_night_large", fallbackDarkLarge);
      HashMap emptyIcons = new HashMap<>(8);
      for (int i = 0; i < 8; i++) {
         Map.Entry entry = entryArray[i];
         Object key = entry.getKey();
         // A non-null previous value means the key was already inserted, since putUnique refuses
         // null values. Any throw here escapes the static block and fails class initialisation.
         if (MapEntries.putUnique(key, entry, emptyIcons, key) != null) {
            throw new IllegalArgumentException(androidx.databinding.a_2.a("duplicate key: ", key));
         }
      }
      // The empty condition name maps to the fallback set, so an empty name still resolves to a
      // full eight-entry map.
      iconMap.put("", Collections.unmodifiableMap(emptyIcons));

      // "none" gets its own map, separate from the one stored under "", but built from the same
      // four values and therefore equal to it by Map.equals.
      Map.Entry[] noneEntries = new Map.Entry[8];
      noneEntries[0] = new AbstractMap.SimpleEntry<>("light_day_small", fallbackLightSmall);
      noneEntries[1] = new AbstractMap.SimpleEntry<>("light_day_large", fallbackLightLarge);
      noneEntries[2] = new AbstractMap.SimpleEntry<>("light_night_small", fallbackLightSmall);
      noneEntries[3] = new AbstractMap.SimpleEntry<>("light_night_large", fallbackLightLarge);
      noneEntries[4] = new AbstractMap.SimpleEntry<>("dark_day_small", fallbackDarkSmall);
      noneEntries[5] = new AbstractMap.SimpleEntry<>("dark_day_large", fallbackDarkLarge);
      noneEntries[6] = new AbstractMap.SimpleEntry<>("dark_night_small", fallbackDarkSmall);
      noneEntries[7] = new AbstractMap.SimpleEntry<>("dark_night_large", fallbackDarkLarge);
      HashMap noneIcons = new HashMap<>(8);
      for (int i = 0; i < 8; i++) {
         Map.Entry entry = noneEntries[i];
         Object key = entry.getKey();
         if (MapEntries.putUnique(key, entry, noneIcons, key) != null) {
            throw new IllegalArgumentException(androidx.databinding.a_2.a("duplicate key: ", key));
         }
      }
      iconMap.put("none", Collections.unmodifiableMap(noneIcons));

      Map.Entry[] unknownEntries = new Map.Entry[8];
      unknownEntries[0] = new AbstractMap.SimpleEntry<>("light_day_small", fallbackLightSmall);
      unknownEntries[1] = new AbstractMap.SimpleEntry<>("light_day_large", fallbackLightLarge);
      unknownEntries[2] = new AbstractMap.SimpleEntry<>("light_night_small", fallbackLightSmall);
      unknownEntries[3] = new AbstractMap.SimpleEntry<>("light_night_large", fallbackLightLarge);
      unknownEntries[4] = new AbstractMap.SimpleEntry<>("dark_day_small", fallbackDarkSmall);
      unknownEntries[5] = new AbstractMap.SimpleEntry<>("dark_day_large", fallbackDarkLarge);
      unknownEntries[6] = new AbstractMap.SimpleEntry<>("dark_night_small", fallbackDarkSmall);
      unknownEntries[7] = new AbstractMap.SimpleEntry<>("dark_night_large", fallbackDarkLarge);
      HashMap unknownIcons = new HashMap<>(8);
      for (int i = 0; i < 8; i++) {
         Map.Entry entry = unknownEntries[i];
         Object key = entry.getKey();
         if (MapEntries.putUnique(key, entry, unknownIcons, key) != null) {
            throw new IllegalArgumentException(androidx.databinding.a_2.a("duplicate key: ", key));
         }
      }
      // A third copy for "unknown", the name conditionByCode gives for code 0.
      iconMap.put("unknown", Collections.unmodifiableMap(unknownIcons));

      // Each remaining condition uses ofPairs with the keys in a fixed order: light day small,
      // light day large, light night small, light night large, then the same four for dark.
      // Several conditions share identical value sets; blowingdust and partlycloudy are the same,
      // as are clear and mostlyclear.
      iconMap.put("blowingdust", KeyValueMaps.ofPairs("light_day_small", 2131231344, "light_day_large", 2131231283, "light_night_small", 2131231319, "light_night_large", 2131231263, "dark_day_small", 2131231345, "dark_day_large", 2131231284, "dark_night_small", 2131231320, "dark_night_large", 2131231264));
      // Unlike cloudy, clear varies by time of day: light_day_small is 2131231338 while
      // light_night_small is 2131231313.
      iconMap.put("clear", KeyValueMaps.ofPairs("light_day_small", 2131231338, "light_day_large", 2131231277, "light_night_small", 2131231313, "light_night_large", 2131231257, "dark_day_small", 2131231342, "dark_day_large", 2131231281, "dark_night_small", 2131231317, "dark_night_large", 2131231261));
      // For cloudy the day and night keys hold equal values, so a lookup of dark_night_small gives
      // 2131231302, the same as dark_day_small. Foggy, haze and smoky repeat this exact set.
      iconMap.put("cloudy", KeyValueMaps.ofPairs("light_day_small", 2131231301, "light_day_large", 2131231245, "light_night_small", 2131231301, "light_night_large", 2131231245, "dark_day_small", 2131231302, "dark_day_large", 2131231246, "dark_night_small", 2131231302, "dark_night_large", 2131231246));
      iconMap.put("foggy", KeyValueMaps.ofPairs("light_day_small", 2131231301, "light_day_large", 2131231245, "light_night_small", 2131231301, "light_night_large", 2131231245, "dark_day_small", 2131231302, "dark_day_large", 2131231246, "dark_night_small", 2131231302, "dark_night_large", 2131231246));
      iconMap.put("haze", KeyValueMaps.ofPairs("light_day_small", 2131231301, "light_day_large", 2131231245, "light_night_small", 2131231301, "light_night_large", 2131231245, "dark_day_small", 2131231302, "dark_day_large", 2131231246, "dark_night_small", 2131231302, "dark_night_large", 2131231246));
      iconMap.put("mostlyclear", KeyValueMaps.ofPairs("light_day_small", 2131231338, "light_day_large", 2131231277, "light_night_small", 2131231313, "light_night_large", 2131231257, "dark_day_small", 2131231342, "dark_day_large", 2131231281, "dark_night_small", 2131231317, "dark_night_large", 2131231261));
      iconMap.put("mostlycloudy", KeyValueMaps.ofPairs("light_day_small", 2131231339, "light_day_large", 2131231278, "light_night_small", 2131231314, "light_night_large", 2131231258, "dark_day_small", 2131231340, "dark_day_large", 2131231279, "dark_night_small", 2131231315, "dark_night_large", 2131231259));
      iconMap.put("partlycloudy", KeyValueMaps.ofPairs("light_day_small", 2131231344, "light_day_large", 2131231283, "light_night_small", 2131231319, "light_night_large", 2131231263, "dark_day_small", 2131231345, "dark_day_large", 2131231284, "dark_night_small", 2131231320, "dark_night_large", 2131231264));
      iconMap.put("smoky", KeyValueMaps.ofPairs("light_day_small", 2131231301, "light_day_large", 2131231245, "light_night_small", 2131231301, "light_night_large", 2131231245, "dark_day_small", 2131231302, "dark_day_large", 2131231246, "dark_night_small", 2131231302, "dark_night_large", 2131231246));
      // Breezy and windy share one set, and code 32 in conditionByCode reaches it through windy.
      iconMap.put("breezy", KeyValueMaps.ofPairs("light_day_small", 2131231355, "light_day_large", 2131231294, "light_night_small", 2131231355, "light_night_large", 2131231294, "dark_day_small", 2131231356, "dark_day_large", 2131231295, "dark_night_small", 2131231356, "dark_night_large", 2131231295));
      iconMap.put("windy", KeyValueMaps.ofPairs("light_day_small", 2131231355, "light_day_large", 2131231294, "light_night_small", 2131231355, "light_night_large", 2131231294, "dark_day_small", 2131231356, "dark_day_large", 2131231295, "dark_night_small", 2131231356, "dark_night_large", 2131231295));
      iconMap.put("drizzle", KeyValueMaps.ofPairs("light_day_small", 2131231322, "light_day_large", 2131231265, "light_night_small", 2131231322, "light_night_large", 2131231265, "dark_day_small", 2131231323, "dark_day_large", 2131231266, "dark_night_small", 2131231323, "dark_night_large", 2131231266));
      iconMap.put("heavyrain", KeyValueMaps.ofPairs("light_day_small", 2131231307, "light_day_large", 2131231251, "light_night_small", 2131231307, "light_night_large", 2131231251, "dark_day_small", 2131231308, "dark_day_large", 2131231252, "dark_night_small", 2131231308, "dark_night_large", 2131231252));
      iconMap.put("isolatedthunderstorms", KeyValueMaps.ofPairs("light_day_small", 2131231322, "light_day_large", 2131231265, "light_night_small", 2131231322, "light_night_large", 2131231265, "dark_day_small", 2131231323, "dark_day_large", 2131231266, "dark_night_small", 2131231323, "dark_night_large", 2131231266));
      iconMap.put("rain", KeyValueMaps.ofPairs("light_day_small", 2131231322, "light_day_large", 2131231265, "light_night_small", 2131231322, "light_night_large", 2131231265, "dark_day_small", 2131231323, "dark_day_large", 2131231266, "dark_night_small", 2131231323, "dark_night_large", 2131231266));
      iconMap.put("sunshowers", KeyValueMaps.ofPairs("light_day_small", 2131231322, "light_day_large", 2131231265, "light_night_small", 2131231322, "light_night_large", 2131231265, "dark_day_small", 2131231323, "dark_day_large", 2131231266, "dark_night_small", 2131231323, "dark_night_large", 2131231266));
      // Scatteredthunderstorms differs from thunderstorms only in the two day_small values,
      // 2131231335 and 2131231336 instead of 2131231329 and 2131231330. Its large and night values
      // match.
      iconMap.put("scatteredthunderstorms", KeyValueMaps.ofPairs("light_day_small", 2131231335, "light_day_large", 2131231272, "light_night_small", 2131231331, "light_night_large", 2131231274, "dark_day_small", 2131231336, "dark_day_large", 2131231273, "dark_night_small", 2131231332, "dark_night_large", 2131231275));
      iconMap.put("strongstorms", KeyValueMaps.ofPairs("light_day_small", 2131231329, "light_day_large", 2131231272, "light_night_small", 2131231331, "light_night_large", 2131231274, "dark_day_small", 2131231330, "dark_day_large", 2131231273, "dark_night_small", 2131231332, "dark_night_large", 2131231275));
      iconMap.put("thunderstorms", KeyValueMaps.ofPairs("light_day_small", 2131231329, "light_day_large", 2131231272, "light_night_small", 2131231331, "light_night_large", 2131231274, "dark_day_small", 2131231330, "dark_day_large", 2131231273, "dark_night_small", 2131231332, "dark_night_large", 2131231275));
      // Frigid stores one value under all eight keys, so theme, time and size make no difference.
      iconMap.put("frigid", KeyValueMaps.ofPairs("light_day_small", 2131231328, "light_day_large", 2131231271, "light_night_small", 2131231328, "light_night_large", 2131231271, "dark_day_small", 2131231328, "dark_day_large", 2131231271, "dark_night_small", 2131231328, "dark_night_large", 2131231271));
      iconMap.put("hail", KeyValueMaps.ofPairs("light_day_small", 2131231304, "light_day_large", 2131231248, "light_night_small", 2131231304, "light_night_large", 2131231248, "dark_day_small", 2131231305, "dark_day_large", 2131231249, "dark_night_small", 2131231305, "dark_night_large", 2131231249));
      iconMap.put("hot", KeyValueMaps.ofPairs("light_day_small", 2131231347, "light_day_large", 2131231286, "light_night_small", 2131231347, "light_night_large", 2131231286, "dark_day_small", 2131231348, "dark_day_large", 2131231287, "dark_night_small", 2131231348, "dark_night_large", 2131231287));
      iconMap.put("flurries", KeyValueMaps.ofPairs("light_day_small", 2131231325, "light_day_large", 2131231268, "light_night_small", 2131231325, "light_night_large", 2131231268, "dark_day_small", 2131231326, "dark_day_large", 2131231269, "dark_night_small", 2131231326, "dark_night_large", 2131231269));
      iconMap.put("sleet", KeyValueMaps.ofPairs("light_day_small", 2131231352, "light_day_large", 2131231291, "light_night_small", 2131231352, "light_night_large", 2131231291, "dark_day_small", 2131231353, "dark_day_large", 2131231292, "dark_night_small", 2131231353, "dark_night_large", 2131231292));
      iconMap.put("snow", KeyValueMaps.ofPairs("light_day_small", 2131231325, "light_day_large", 2131231268, "light_night_small", 2131231325, "light_night_large", 2131231268, "dark_day_small", 2131231326, "dark_day_large", 2131231269, "dark_night_small", 2131231326, "dark_night_large", 2131231269));
      iconMap.put("sunflurries", KeyValueMaps.ofPairs("light_day_small", 2131231325, "light_day_large", 2131231268, "light_night_small", 2131231325, "light_night_large", 2131231268, "dark_day_small", 2131231326, "dark_day_large", 2131231269, "dark_night_small", 2131231326, "dark_night_large", 2131231269));
      iconMap.put("wintrymix", KeyValueMaps.ofPairs("light_day_small", 2131231352, "light_day_large", 2131231291, "light_night_small", 2131231352, "light_night_large", 2131231291, "dark_day_small", 2131231353, "dark_day_large", 2131231292, "dark_night_small", 2131231353, "dark_night_large", 2131231292));
      iconMap.put("blizzard", KeyValueMaps.ofPairs("light_day_small", 2131231325, "light_day_large", 2131231268, "light_night_small", 2131231325, "light_night_large", 2131231268, "dark_day_small", 2131231326, "dark_day_large", 2131231269, "dark_night_small", 2131231326, "dark_night_large", 2131231269));
      iconMap.put("blowingsnow", KeyValueMaps.ofPairs("light_day_small", 2131231325, "light_day_large", 2131231268, "light_night_small", 2131231325, "light_night_large", 2131231268, "dark_day_small", 2131231326, "dark_day_large", 2131231269, "dark_night_small", 2131231326, "dark_night_large", 2131231269));
      iconMap.put("freezingdrizzle", KeyValueMaps.ofPairs("light_day_small", 2131231352, "light_day_large", 2131231291, "light_night_small", 2131231352, "light_night_large", 2131231291, "dark_day_small", 2131231353, "dark_day_large", 2131231292, "dark_night_small", 2131231353, "dark_night_large", 2131231292));
      iconMap.put("freezingrain", KeyValueMaps.ofPairs("light_day_small", 2131231352, "light_day_large", 2131231291, "light_night_small", 2131231352, "light_night_large", 2131231291, "dark_day_small", 2131231353, "dark_day_large", 2131231292, "dark_night_small", 2131231353, "dark_night_large", 2131231292));
      iconMap.put("heavysnow", KeyValueMaps.ofPairs("light_day_small", 2131231310, "light_day_large", 2131231254, "light_night_small", 2131231310, "light_night_large", 2131231254, "dark_day_small", 2131231311, "dark_day_large", 2131231255, "dark_night_small", 2131231311, "dark_night_large", 2131231255));
      // For hurricane and tropicalstorm the large values stay the same across day and night
      // (2131231272 light, 2131231273 dark), while the small ones change.
      iconMap.put("hurricane", KeyValueMaps.ofPairs("light_day_small", 2131231329, "light_day_large", 2131231272, "light_night_small", 2131231331, "light_night_large", 2131231272, "dark_day_small", 2131231330, "dark_day_large", 2131231273, "dark_night_small", 2131231332, "dark_night_large", 2131231273));
      iconMap.put("tropicalstorm", KeyValueMaps.ofPairs("light_day_small", 2131231329, "light_day_large", 2131231272, "light_night_small", 2131231331, "light_night_large", 2131231272, "dark_day_small", 2131231330, "dark_day_large", 2131231273, "dark_night_small", 2131231332, "dark_night_large", 2131231273));
      // Assigned after every condition is inserted, so the field never refers to a partly filled
      // table.
      iconsByCondition = Collections.unmodifiableMap(iconMap);

      HashMap resourceMap = new HashMap<>();
      // Each call receives an integer, resourceMap, and four condition names each paired with an
      // integer. The nine calls pass 36 names in total, covering every key of iconsByCondition
      // except the empty string.
      com.applovin.exoplayer2.e.e.h.a(2131886346, resourceMap, "none", 2131886346, "unknown", 2131886314, "blowingdust",
              2131886317, "clear");
      com.applovin.exoplayer2.e.e.h.a(2131886318, resourceMap, "cloudy", 2131886321, "foggy", 2131886326, "haze", 2131886333,
              "mostlyclear");
      com.applovin.exoplayer2.e.e.h.a(2131886334, resourceMap, "mostlycloudy", 2131886335, "partlycloudy", 2131886338,
              "smoky", 2131886316, "breezy");
      com.applovin.exoplayer2.e.e.h.a(2131886347, resourceMap, "windy", 2131886319, "drizzle", 2131886327, "heavyrain",
              2131886332, "isolatedthunderstorms");
      com.applovin.exoplayer2.e.e.h.a(2131886331, resourceMap, "rain", 2131886342, "sunshowers", 2131886336,
              "scatteredthunderstorms", 2131886340, "strongstorms");
      com.applovin.exoplayer2.e.e.h.a(2131886344, resourceMap, "thunderstorms", 2131886324, "frigid", 2131886325, "hail",
              2131886329, "hot");
      com.applovin.exoplayer2.e.e.h.a(2131886320, resourceMap, "flurries", 2131886337, "sleet", 2131886339, "snow",
              2131886341, "sunflurries");
      com.applovin.exoplayer2.e.e.h.a(2131886343, resourceMap, "wintrymix", 2131886313, "blizzard", 2131886315,
              "blowingsnow", 2131886322, "freezingdrizzle");
      com.applovin.exoplayer2.e.e.h.a(2131886323, resourceMap, "freezingrain", 2131886328, "heavysnow", 2131886330,
              "hurricane", 2131886345, "tropicalstorm");
      // Wrapped after all nine calls return; no other reference to resourceMap survives the static
      // block.
      conditionStrings = Collections.unmodifiableMap(resourceMap);

      // Keys are autoboxed int codes, so lookups must use Integer or int keys; a Long or String
      // key never matches.
      HashMap codeMap = new HashMap<>();
      // Code 0 maps to "unknown", whose eight entries are the fallback values set up above.
      codeMap.put(0, "unknown");
      codeMap.put(1, "clear");
      codeMap.put(2, "mostlyclear");
      codeMap.put(3, "mostlyclear");
      codeMap.put(4, "partlycloudy");
      codeMap.put(5, "haze");
      codeMap.put(6, "mostlycloudy");
      codeMap.put(7, "cloudy");
      codeMap.put(8, "cloudy");
      // Codes 9 and 10 are skipped, so get returns null for them.
      codeMap.put(11, "foggy");
      codeMap.put(12, "rain");
      codeMap.put(13, "rain");
      codeMap.put(14, "sunshowers");
      codeMap.put(15, "thunderstorms");
      codeMap.put(16, "thunderstorms");
      codeMap.put(17, "scatteredthunderstorms");
      codeMap.put(18, "rain");
      codeMap.put(19, "flurries");
      codeMap.put(20, "flurries");
      codeMap.put(21, "sunflurries");
      codeMap.put(22, "snow");
      codeMap.put(23, "snow");
      codeMap.put(24, "freezingrain");
      codeMap.put(25, "sleet");
      codeMap.put(26, "freezingrain");
      // Codes 27 and 28 are skipped, so this jumps from 26 to 29.
      codeMap.put(29, "wintrymix");
      codeMap.put(30, "hot");
      codeMap.put(31, "frigid");
      codeMap.put(32, "windy");
      // Codes from 33 onward reuse names already given to lower codes. For example, 33 gives
      // "clear", and iconsByCondition.get("clear").get("dark_night_large") then gives 2131231261.
      codeMap.put(33, "clear");
      codeMap.put(34, "mostlyclear");
      codeMap.put(35, "partlycloudy");
      codeMap.put(36, "partlycloudy");
      codeMap.put(37, "haze");
      codeMap.put(38, "mostlycloudy");
      codeMap.put(39, "drizzle");
      codeMap.put(40, "rain");
      codeMap.put(41, "thunderstorms");
      codeMap.put(42, "thunderstorms");
      codeMap.put(43, "flurries");
      codeMap.put(44, "snow");
      // Assigned last, so all three fields are set by the time class initialisation completes.
      conditionByCode = Collections.unmodifiableMap(codeMap);
   }
}
