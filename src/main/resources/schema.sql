-- The application database: accounts and the cubes they store.
CREATE TABLE userolap (
    rolname varchar PRIMARY KEY,
    password varchar NOT NULL,
    superuser int NOT NULL DEFAULT 0
);
INSERT INTO userolap VALUES ('admin', 'admin', 1);

CREATE TABLE xml (
    fecha date,
    rolname varchar,
    nombrexml varchar,
    source bytea,
    url varchar,
    access varchar
);

CREATE TABLE cube (
    nombrexml varchar,
    rolname varchar,
    rolshare varchar
);
