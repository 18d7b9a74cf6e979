// Stand-in for the AWS Android SDK's DynamoDB mapper (not served). The tables live in memory, shared
// by every mapper of the process: save stores the annotated attributes of an item under its hash
// (and range) key, load and query build new items from them through the matching setters. A table
// starts with the rows listed under its name in stubs/dynamodb/seed.json (or the file in system
// property "dynamodb.seed"): the theme captions.
package com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper;

import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClient;
import com.amazonaws.services.dynamodbv2.model.AttributeValue;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DynamoDBMapper {
    private static final Map<String, TreeMap<String, Map<String, Object>>> tables = new HashMap<>();

    public DynamoDBMapper(AmazonDynamoDBClient client) {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private AmazonDynamoDBClient client;

        public Builder dynamoDBClient(AmazonDynamoDBClient client) {
            this.client = client;
            return this;
        }

        public Builder awsConfiguration(AWSConfiguration configuration) {
            return this;
        }

        public DynamoDBMapper build() {
            return new DynamoDBMapper(client);
        }
    }

    public void save(Object item) {
        Map<String, Object> attributes = new LinkedHashMap<>();
        Object hash = null;
        Object range = null;
        try {
            for (Method m : item.getClass().getMethods()) {
                String name = attributeName(m);
                if (name != null) {
                    Object value = m.invoke(item);
                    attributes.put(name, value);
                    if (m.isAnnotationPresent(DynamoDBHashKey.class)) hash = value;
                    if (m.isAnnotationPresent(DynamoDBRangeKey.class)) range = value;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        if (hash == null) {
            throw new IllegalArgumentException("no hash key value for " + item.getClass().getName());
        }
        synchronized (tables) {
            table(item.getClass()).put(hash + "\u0000" + (range == null ? "" : range), attributes);
        }
    }

    public <T> T load(Class<T> clazz, Object hashKey) {
        synchronized (tables) {
            Map<String, Object> attributes = table(clazz).get(hashKey + "\u0000");
            return attributes == null ? null : build(clazz, attributes);
        }
    }

    public <T> List<T> query(Class<T> clazz, DynamoDBQueryExpression<T> expression) {
        String hashName = null;
        Object hash = null;
        try {
            for (Method m : clazz.getMethods()) {
                if (m.isAnnotationPresent(DynamoDBHashKey.class)) {
                    hashName = attributeName(m);
                    hash = m.invoke(expression.hashKeyValues);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        List<T> result = new ArrayList<>();
        synchronized (tables) {
            for (Map<String, Object> attributes : table(clazz).values()) {
                if (String.valueOf(hash).equals(String.valueOf(attributes.get(hashName)))
                        && (expression.rangeKeyCondition == null || matches(expression, attributes.get(expression.rangeKeyName)))) {
                    result.add(build(clazz, attributes));
                }
            }
        }
        return result;
    }

    /** The table of a class, which on first use holds the seed file's rows under the table's name. */
    private static TreeMap<String, Map<String, Object>> table(Class<?> clazz) {
        return tables.computeIfAbsent(tableName(clazz), name -> {
            String file = System.getProperty("dynamodb.seed", "stubs/dynamodb/seed.json");
            Map<String, List<Map<String, Object>>> seed;
            try (Reader r = new FileReader(file)) {
                seed = new Gson().fromJson(r, new TypeToken<Map<String, List<Map<String, Object>>>>() {
                }.getType());
            } catch (Exception e) {
                throw new IllegalStateException("DynamoDB seed " + file, e);
            }
            String hashName = null;
            String rangeName = null;
            for (Method m : clazz.getMethods()) {
                if (m.isAnnotationPresent(DynamoDBHashKey.class)) hashName = attributeName(m);
                if (m.isAnnotationPresent(DynamoDBRangeKey.class)) rangeName = attributeName(m);
            }
            TreeMap<String, Map<String, Object>> rows = new TreeMap<>();
            for (Map<String, Object> row : seed.getOrDefault(name, new ArrayList<>())) {
                Object range = rangeName == null ? null : row.get(rangeName);
                rows.put(row.get(hashName) + "\u0000" + (range == null ? "" : range), new LinkedHashMap<>(row));
            }
            return rows;
        });
    }

    private static boolean matches(DynamoDBQueryExpression<?> expression, Object value) {
        if (!"EQ".equals(expression.rangeKeyCondition.getComparisonOperator())) {
            throw new UnsupportedOperationException("range key operator " + expression.rangeKeyCondition.getComparisonOperator());
        }
        AttributeValue wanted = expression.rangeKeyCondition.getAttributeValueList().get(0);
        return String.valueOf(wanted.getS()).equals(String.valueOf(value));
    }

    private static <T> T build(Class<T> clazz, Map<String, Object> attributes) {
        try {
            T item = clazz.getDeclaredConstructor().newInstance();
            for (Method getter : clazz.getMethods()) {
                String name = attributeName(getter);
                Object value = attributes.get(name);
                if (name == null || value == null) continue;
                String property = getter.getName().substring(getter.getName().startsWith("is") ? 2 : 3);
                for (Method setter : clazz.getMethods()) {
                    if (setter.getName().equals("set" + property) && setter.getParameterCount() == 1) {
                        setter.invoke(item, value);
                        break;
                    }
                }
            }
            return item;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static String attributeName(Method m) {
        String name = null;
        if (m.isAnnotationPresent(DynamoDBAttribute.class)) name = m.getAnnotation(DynamoDBAttribute.class).attributeName();
        else if (m.isAnnotationPresent(DynamoDBHashKey.class)) name = m.getAnnotation(DynamoDBHashKey.class).attributeName();
        else if (m.isAnnotationPresent(DynamoDBRangeKey.class)) name = m.getAnnotation(DynamoDBRangeKey.class).attributeName();
        else return null;
        return name.isEmpty() ? m.getName().substring(m.getName().startsWith("is") ? 2 : 3) : name;
    }

    private static String tableName(Class<?> clazz) {
        DynamoDBTable table = clazz.getAnnotation(DynamoDBTable.class);
        if (table == null) {
            throw new IllegalArgumentException(clazz.getName() + " is not a DynamoDB table class");
        }
        return table.tableName();
    }
}
