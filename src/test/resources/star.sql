-- A small star schema: the sales fact table over a store and a product dimension; the product's
-- department is in a table of its own, for a snowflake, and so is a store's region.
DROP TABLE IF EXISTS region;
DROP TABLE IF EXISTS sales;
DROP TABLE IF EXISTS store;
DROP TABLE IF EXISTS product;
DROP TABLE IF EXISTS category;
CREATE TABLE store (store_id int PRIMARY KEY, country varchar, city varchar);
CREATE TABLE category (category_id int PRIMARY KEY, department varchar);
CREATE TABLE product (product_id int PRIMARY KEY, category_id int REFERENCES category, category varchar, name varchar);
CREATE TABLE region (store_id int REFERENCES store, region varchar);
CREATE TABLE sales (store_id int REFERENCES store, product_id int REFERENCES product, units int, amount numeric(10,2));
INSERT INTO store VALUES (1, 'Mexico', 'Guadalajara'), (2, 'USA', 'Portland'), (3, 'USA', 'Seattle');
INSERT INTO category VALUES (1, 'Beverages'), (2, 'Groceries');
INSERT INTO product VALUES (1, 1, 'Drink', 'Beer'), (2, 2, 'Food', 'Bread'), (3, 2, 'Food', 'Milk');
INSERT INTO sales VALUES
  (1, 1, 10, 25.00), (1, 2, 4, 8.00),
  (2, 2, 6, 12.00), (2, 3, 3, 4.50),
  (3, 1, 7, 17.50), (3, 3, 5, 1207.50);
